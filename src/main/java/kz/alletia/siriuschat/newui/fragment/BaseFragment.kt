/*
 * Base for fragments that need the host activity as a FragmentsChangeListener, a DialogProvider
 * and one CompositeDisposable for Rx subscriptions, which is emptied at every stop.
 */
package kz.alletia.siriuschat.newui.fragment

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import kz.alletia.siriuschat.newui.widgets.DialogProvider

abstract class BaseFragment: Fragment() {

    lateinit var dialogProvider: DialogProvider

    var listenerToMain: FragmentsChangeListener? = null

    val disposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, attaching fails with a RuntimeException
        // carrying the context's text.
        if (context is FragmentsChangeListener) listenerToMain = context
        else throw RuntimeException(context.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            dialogProvider = DialogProvider(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the current subscriptions but keeps the container usable, so subclasses
        // can add new ones after a restart.
        disposable.clear()
    }

}
