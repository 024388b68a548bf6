/*
 * Base for fragments hosted by the main activity. On attach it requires the host to implement
 * MainActivityListener and creates a DialogProvider, and it clears its shared CompositeDisposable
 * whenever the fragment stops.
 */
package kz.alletia.siriuschat.view.fragment

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import kz.alletia.siriuschat.util.DialogProvider
import kz.alletia.siriuschat.util.DialogStyle

abstract class BaseFragment : Fragment() {
    var listenerToMain: MainActivityListener? = null
    lateinit var dialogProvider: DialogProvider
    val disposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogProvider = DialogProvider(context)
        // A host that is not a MainActivityListener fails at attach, so subclasses can use
        // listenerToMain afterwards; dialogProvider likewise exists only from attach on.
        if (context is MainActivityListener)
            listenerToMain = context
        else
            throw RuntimeException(context.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun showDialog(message: String, style: DialogStyle, caption: String){
        dialogProvider.dialog( message, style, caption)
    }


    override fun onStop() {
        super.onStop()
        // Subscriptions added to disposable last only until the next stop; clear, unlike dispose,
        // still accepts new ones after a restart.
        disposable.clear()
    }
}
