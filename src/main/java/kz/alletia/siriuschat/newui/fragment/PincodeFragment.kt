/*
 * Runs a four-digit PIN screen with two modes, chosen by pinEnabled. When a PIN is already on, one
 * entry is compared with pinFromPrefs. A match either lifts the app block and finishes the
 * activity, or turns protection off and returns to Settings. When the PIN is off, it is typed
 * twice, and only two matching entries are stored through the host listener. Every key press goes
 * through the keyboard listener, which keeps pinCode, counter and the four indicator buttons in
 * step and calls checkPin once four digits are in.
 */
package kz.alletia.siriuschat.newui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.widgets.PincodeKeyboard

class PincodeFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(pinEnabled: Boolean, pinFromPrefs: String, fromWarning: Boolean) = PincodeFragment().apply {
            this.pinEnabled = pinEnabled
            this.pinFromPrefs = pinFromPrefs
            this.fromWarning = fromWarning
            // Kept as arguments too, so a fragment that the system recreates has the same state.
            arguments = Bundle().apply {
                putBoolean("pinEnabled", pinEnabled)
                putString("pinFromPrefs", pinFromPrefs)
                putBoolean("fromWarning", fromWarning)
            }
        }
    }

    /**
     * The four PIN indicators, in entry order. It stays null until onViewCreated fills it, and
     * every later use assumes it has been filled.
     */
    private var radioButtons: MutableList<RadioButton>? = null
    var pinCode = ""

    /**
     * Number of digits typed so far. It follows pinCode's length and decides how many indicators
     * are checked and when checkPin runs.
     */
    var counter = 0
    var pinFromPrefs = ""
    var pinEnabled = false
    var fromWarning = false
    private var needRepeat = false //we need to repeat the PIN
    /**
     * In setup mode, holds the first entry so the second one can be compared with it.
     */
    var tempPin = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pinEnabled = it.getBoolean("pinEnabled")
            // A missing pinFromPrefs key falls back to an empty string, never null.
            pinFromPrefs = it.getString("pinFromPrefs", "")
            fromWarning = it.getBoolean("fromWarning")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.set_pincode_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val question = view.findViewById<TextView>(R.id.pincodeTextHead)
        val subtitle = view.findViewById<TextView>(R.id.pincodeText)
        val pinHint = view.findViewById<TextView>(R.id.pinHint)
        // Setup mode hides the hint and sets needRepeat to true, so the first full entry is kept
        // as tempPin rather than checked.
        if (!pinEnabled) {
            question.text = requireActivity().getString(R.string.pin_on)
            subtitle.text = requireActivity().getString(R.string.protection_off)
            subtitle.visibility = View.VISIBLE
            pinHint.visibility = View.GONE

            needRepeat = true
        }

        pinHint.setOnClickListener {
            dialogProvider.errorDialog({}, requireContext().getString(R.string.pin_settings), "", requireContext().getString(R.string.ok))
        }

        radioButtons = ArrayList<RadioButton>()
        radioButtons!!.add(view.findViewById(R.id.pincodeSelector1))
        radioButtons!!.add(view.findViewById(R.id.pincodeSelector2))
        radioButtons!!.add(view.findViewById(R.id.pincodeSelector3))
        radioButtons!!.add(view.findViewById(R.id.pincodeSelector4))

        val keyboard = view.findViewById<PincodeKeyboard>(R.id.pin_code_keyboard_view)
        val pinText = view.findViewById<TextView>(R.id.yourPin)

        // These local functions capture view, keyboard and subtitle, which is why they are
        // declared inside onViewCreated.
        fun clearButtons() {
            for (i in 0..3) radioButtons!![i].setChecked( false)
        }

        // Resets to an empty entry and unlocks the keyboard, which was locked when the fourth
        // digit arrived.
        fun clearState() {
            pinCode = ""
            clearButtons()
            counter = 0
            keyboard.unlockKeys()
        }

        // Swaps the entry layout for the success layout, whose link sends the host back to
        // Settings.
        fun showPincodeEnabled() {
            val enabledEnter = view.findViewById<LinearLayout>(R.id.uiPin)
            val successLayout = view.findViewById<LinearLayout>(R.id.uiPinSuccessfull)
            val backToSettings = view.findViewById<TextView>(R.id.uiBackToSettings)
            successLayout.visibility = View.VISIBLE
            enabledEnter.visibility = View.GONE
            backToSettings.setOnClickListener {
                listenerToMain?.navigateTo("Settings")
            }
        }

        fun checkPin() { // checks the entered pin against the stored one, or asks to repeat a new one
            if (pinEnabled) {
                if (pinCode == pinFromPrefs) {
                    // When the screen was opened from a warning, a correct PIN lifts the app block
                    // and closes the activity instead of changing settings.
                    if (fromWarning) {
                        listenerToMain?.apply {
                            this.enableAppBlock(false)
                            this.finishActivity()
                        }
                    } else {
                        // Otherwise a correct PIN switches protection off: the host clears its
                        // stored pin and removes admin, then shows Settings.
                        listenerToMain?.apply {
                            this.setPincodeEnabled(false)
                            this.pin = ""
                            this.removeAdmin()
                            navigateTo("Settings")
                        }
                    }
                } else {
                    dialogProvider.errorDialog({}, requireContext().getString(R.string.pin_not_match), "", requireContext().getString(R.string.ok))
                    clearState()
                }
            } else {
                // First setup pass. Example: typing 1, 2, 3, 4 stores tempPin = "1234", asks for
                // the PIN again and clears the entry.
                if (needRepeat) {
                    tempPin = pinCode
                    subtitle.text = requireActivity().getString(R.string.pin_again)
                    needRepeat = false
                    clearState()
                } else {
                    // Second pass: typing 1234 again saves it through the host and enables the
                    // PIN. Any other entry reports a mismatch and restarts from the first pass
                    // with the original subtitle.
                    if (pinCode == tempPin) {
                        listenerToMain?.apply {
                            pin = pinCode
                            setPincodeEnabled(true)
                        }
                        showPincodeEnabled()
                    } else {
                        dialogProvider.errorDialog({}, requireContext().getString(R.string.pin_not_match), "", requireContext().getString(R.string.ok))
                        clearState()
                        needRepeat = true
                        subtitle.text = requireActivity().getString(R.string.protection_off)
                    }
                }
            }
        }

        keyboard.keyboardListener = (object: PincodeKeyboard.KeyboardListener {
            override fun onKeySelected(item: Int) {
                // -1 is the delete key. It unchecks every indicator, drops the last digit and
                // keeps counter from going below zero. On an empty entry, dropLast just returns an
                // empty string again.
                if (item == -1) {
                    for (button in radioButtons!!) button.setChecked(false)
                    pinCode = pinCode.dropLast(1)
                    if (counter > 0) counter -= 1
                } else {
                    pinCode += item.toString()
                    counter++
                }
                // Re-checks the first counter indicators, so after a delete all of them are
                // checked again except the last one.
                for(i in 0 until counter) {
                    radioButtons!![i].setChecked(true)
                }
                // The keyboard is locked before checkPin runs; clearState unlocks it when another
                // attempt is needed.
                if (counter >= 4) {
                    pinText.text = pinCode
                    keyboard.lockKeys()
                    checkPin()
                }
                println("!!!!!key pressed")
                // Shows the current entry after every key, including the empty entry left after
                // checkPin has called clearState.
                pinText.text = pinCode
            }
        })
    }
}
