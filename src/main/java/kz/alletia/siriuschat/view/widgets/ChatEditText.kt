/*
 * An EditText that catches a back key press before the input method handles it and reports it to a
 * registered KeyboardDismissEvent, passing itself.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

class ChatEditText : EditText {

    /**
     * Must be set through setKeyboardDismissEvent before any back press reaches the view, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var dismissListener : KeyboardDismissEvent

    // Notifies the listener when back is pressed while the keyboard is shown
    public override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            dismissListener.onDismiss(this)
        }
        return super.dispatchKeyEvent(event)
    }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    fun interface KeyboardDismissEvent {
        fun onDismiss(editText: EditText)
    }

    /**
     * A null argument is ignored and keeps any listener set earlier.
     */
    fun setKeyboardDismissEvent(keyboardDismissEvent : KeyboardDismissEvent?) {
        keyboardDismissEvent?.let {
            dismissListener = keyboardDismissEvent
        }
    }

}
