/*
 * Implements MainActivityListener for activities other than MainActivity by sending navigation
 * requests back to it. backToMain starts MainActivity with CLEAR_TOP and one extra that names the
 * screen, the SOS sheet or a restart, then finishes this activity. Subclasses must call
 * setViewModel before getViewModel is used. Rx subscriptions they add to disposable are cleared
 * every time the activity stops.
 */
package kz.alletia.siriuschat.view.activity

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.disposables.CompositeDisposable

import kz.alletia.siriuschat.util.DialogProvider
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.fragment.MainActivityListener
import kz.alletia.siriuschat.view.viewModel.ViewModel

/**
 * Base of the activity forms of the main screens. The screens they lead to live in MainActivity,
 * so the host calls that the top bar and the lists make bring MainActivity back with the screen to
 * show, or with its SOS sheet or restart to run.
 */
abstract class BaseActivity : AppCompatActivity(), MainActivityListener {

    private var viewModel: ViewModel? = null
    private var dialogProvider: DialogProvider? = null
    val disposable = CompositeDisposable()

    fun setViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Throws if setViewModel has not been called yet.
     */
    fun getViewModel(): ViewModel = viewModel!!

    fun getListenerToMain(): MainActivityListener? = this

    /**
     * Created on first use and reused afterwards.
     */
    fun getDialogProvider(): DialogProvider =
        dialogProvider ?: DialogProvider(this).also { dialogProvider = it }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but keeps the container usable, so
        // subscriptions added after the activity restarts still work.
        disposable.clear()
    }

    override fun changeFragment(fragment: FragmentType) {
        backToMain { putExtra(EXTRA_FRAGMENT_TYPE, fragment) }
    }

    private fun backToMain(extras: Intent.() -> Unit) {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP removes the activities above an existing MainActivity in the task instead
            // of stacking another copy on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The extras lambda runs on the intent being built, and each caller adds exactly one
            // of the companion extras.
            extras()
        })
        finish()
    }

    override fun changeFragment(fragment: FragmentType, taskCategory: TaskCategory) {
        // The category is dropped; MainActivity receives only the screen type.
        changeFragment(fragment)
    }

    override fun showVideoActivity(uri: String) {
        startActivity(Intent(this, VideoActivity::class.java).putExtra("uri", uri))
    }

    override fun showSOSDialog() {
        backToMain { putExtra(EXTRA_SOS, true) }
    }

    override fun onBackButtonPressed() {
        onBackPressed()
    }

    override fun updateLanguage() {
        recreate()
    }

    override fun restartApp() {
        backToMain { putExtra(EXTRA_RESTART, true) }
    }

    override fun requestPermissions(rationale: String, requestCode: Int, perms: Array<out String>) {
        // The rationale is not shown; the platform permission request runs with the given code.
        requestPermissions(arrayOf(*perms), requestCode)
    }

    override fun showWarn() {}

    companion object {
        const val EXTRA_FRAGMENT_TYPE = "fragmentType"
        const val EXTRA_SOS = "sos"
        const val EXTRA_RESTART = "restart"
    }
}
