/*
 * Provides a numeric keypad of eleven buttons, the digits 0–9 plus clear, inflated into this
 * LinearLayout. All buttons share one click handler. Each tap is mapped by view id to a number and
 * passed to keyboardListener, with clear sent as -1. lockKeys and unlockKeys switch the
 * clickability of every button at once.
 */
package kz.alletia.siriuschat.newui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import kz.alletia.siriuschat.newui.R

class PincodeKeyboard : LinearLayout, View.OnClickListener {

    var keyboardListener: KeyboardListener? = null

    private val mContext: Context
    /**
     * Stays null in the layout editor preview, where the buttons are never built.
     */
    private var mButtons: List<Button>? = null

    interface KeyboardListener {
        fun onKeySelected(item: Int)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        mContext = context
        initializeView(attrs, defStyleAttr)
    }

    private fun initializeView(attrs: AttributeSet?, defStyleAttr: Int) {
        if (isInEditMode.not()) {
            // Inflating with a root and no attach flag adds the layout to this view and returns
            // this view, so the lookups below search the whole keypad.
            val view = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pincode_keyboard, this)
            initKeyboardButtons(view)
        }
    }

    private fun initKeyboardButtons(view: View) {
        mButtons = ArrayList()
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_0))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_1))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_2))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_3))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_4))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_5))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_6))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_7))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_8))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_9))
        (mButtons as ArrayList<Button>).add(view.findViewById(R.id.pin_code_button_clear))
        // This view is the one listener for all eleven buttons, and onClick tells them apart by
        // id.
        for (button in mButtons!!) {
            button.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // With no listener set, taps are dropped rather than queued.
        if (keyboardListener == null) return
        when (v.id) {
            R.id.pin_code_button_0 -> keyboardListener!!.onKeySelected(0)
            R.id.pin_code_button_1 -> keyboardListener!!.onKeySelected(1)
            R.id.pin_code_button_2 -> keyboardListener!!.onKeySelected(2)
            R.id.pin_code_button_3 -> keyboardListener!!.onKeySelected(3)
            R.id.pin_code_button_4 -> keyboardListener!!.onKeySelected(4)
            R.id.pin_code_button_5 -> keyboardListener!!.onKeySelected(5)
            R.id.pin_code_button_6 -> keyboardListener!!.onKeySelected(6)
            R.id.pin_code_button_7 -> keyboardListener!!.onKeySelected(7)
            R.id.pin_code_button_8 -> keyboardListener!!.onKeySelected(8)
            R.id.pin_code_button_9 -> keyboardListener!!.onKeySelected(9)
            // Clear is signalled as -1 so it can't collide with a digit from 0 to 9; any other id
            // is ignored.
            R.id.pin_code_button_clear -> keyboardListener!!.onKeySelected(-1)
        }
    }

    /**
     * Turning clickability off stops taps from reaching onClick; the buttons' look is not changed
     * here.
     */
    fun lockKeys() {
        for (button in mButtons!!) button.isClickable = false
    }

    /**
     * Restores taps after lockKeys; like lockKeys, it needs mButtons to have been built by
     * inflation.
     */
    fun unlockKeys() {
        for (button in mButtons!!) button.isClickable = true
    }
}
