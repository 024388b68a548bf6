/*
 * Shared helpers for tests that host newui screens in MainActivity. They find the fragment in the
 * holder, install one synchronously, fetch the activity-scoped AchieverViewModel and search a view
 * tree for exact text.
 */
package kz.alletia.siriuschat.newui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel
import kz.alletia.siriuschat.view.activity.MainActivity

/** Test helper for the newui screens hosted by MainActivity. */
object NewUi {
    /**
     * Returns whatever fragment fills the holder now, or null before any is committed. Callers
     * query again after every transaction.
     */
    fun top(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainFragmentHolder)

    /** Puts a screen that no route of the app opens into MainActivity's fragment holder. */
    fun show(main: MainActivity, fragment: Fragment, tag: String) {
        // commitNow runs the transaction before returning, so the fragment's view can be looked up
        // right after the call.
        main.supportFragmentManager.beginTransaction().replace(R.id.mainFragmentHolder, fragment, tag).commitNow()
    }

    /**
     * Scoped to the activity, so repeated calls for the same activity return the same instance.
     */
    fun viewModel(main: MainActivity) = ViewModelProvider(main)[AchieverViewModel::class.java]

    /**
     * Searches the tree depth-first and matches only the whole text of a TextView. It gives false
     * for null and for views that are neither text nor groups.
     */
    fun hasText(v: View?, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }
}
