/*
 * Inflates a PIN-pad layout into this LinearLayout and collects its ten digit buttons and its
 * clear button. It sends each tap to one KeyboardListener as an integer key code. The init block
 * stores the context and builds the button list, and lockKeys and unlockKeys then toggle
 * clickability on that same list. Taps that arrive before a listener is set are dropped.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import kz.alletia.siriuschat.R

class PincodeKeyboard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val mContext: Context
    private var mButtons: MutableList<Button>? = null

    private fun initializeView(attrs: AttributeSet?, defStyle: Int) {
        // In the layout editor preview nothing is inflated, so mButtons stays null there.
        if (isInEditMode) return

        val ltInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout's children directly to the widget, so
        // findViewById on the returned view searches this widget.
        val view = ltInflater.inflate(R.layout.pincode_keyboard, this)

        initKeyboardButtons(view)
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

        // All eleven buttons share this one listener, and onClick tells them apart by view id.
        for (btn in (mButtons as ArrayList<Button>)) btn.setOnClickListener(this)
    }

    /**
     * Turns a button id into a key code, for example pin_code_button_7 gives 7 and the clear key
     * gives -1. Ids outside the pad are ignored.
     */
    override fun onClick(v: View) {
        // Taps made while no listener is set are discarded, not queued for later.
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
            // -1 signals the clear key
            R.id.pin_code_button_clear -> keyboardListener!!.onKeySelected(-1)
            else -> {
            }
        }
    }

    /**
     * Only clickability changes here, so the buttons keep their normal look while locked.
     */
    fun lockKeys() {
        for (btn in (mButtons as ArrayList<Button>)) {
            btn.isClickable = false
        }
    }

    fun unlockKeys() {
        for (btn in (mButtons as ArrayList<Button>)) {
            btn.isClickable = true
        }
    }

    /**
     * The listener is read on every click, so the host can replace it at any time.
     */
    var keyboardListener: KeyboardListener? = null

    interface KeyboardListener {
        fun onKeySelected(item: Int)
    }

    /**
     * This block comes after the property declarations, so their initializers (mButtons and
     * keyboardListener set to null) have already run. If it were moved above them, the null
     * initializer would wipe the button list built here.
     */
    init {
        mContext = context
        initializeView(attrs, defStyleAttr)
    }
}
