/*
 * Shows a bottom sheet in which the user types a four-digit PIN twice on a PincodeKeyboard. The
 * PIN is saved through UtilsPerms only when both entries match. Digits build up in pinCode while
 * counter tracks how many of the four radio-button indicators are checked. At four digits the keys
 * lock and checkPin runs. There, needRepeat picks the step: a first entry is copied into tempPin,
 * and a confirmation is compared against it. clearState resets the entry between steps, and
 * dismissing the sheet refreshes the fragment tagged "Settings".
 */
package kz.alletia.siriuschat.view.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogPincodeBinding
import kz.alletia.siriuschat.util.DialogProvider
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.view.fragment.SettingsFragment

class SetPincodeBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated and onResume use it.
     */
    lateinit var bind: BottomDialogPincodeBinding
    private lateinit var radioButtons: ArrayList<RadioButton>
    var pinCode = ""
    /**
     * Digits typed in the current step, which is also the number of checked indicators.
     */
    var counter = 0
    /**
     * Holds the first entry while the user retypes it.
     */
    var tempPin = ""
    /**
     * True while waiting for a first entry, false while waiting for its confirmation.
     */
    var needRepeat = true
    lateinit var dialogProvider: DialogProvider

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The fragment tagged "Settings" must be a SettingsFragment in the parent fragment
        // manager, otherwise this cast throws.
        val frag = parentFragmentManager.findFragmentByTag("Settings") as SettingsFragment
        frag.refresh()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogProvider = DialogProvider(requireContext())
        radioButtons = ArrayList()
        radioButtons.add(view.findViewById(R.id.pincodeSelector1))
        radioButtons.add(view.findViewById(R.id.pincodeSelector2))
        radioButtons.add(view.findViewById(R.id.pincodeSelector3))
        radioButtons.add(view.findViewById(R.id.pincodeSelector4))
        bind.pinCodeKeyboardView.keyboardListener = object : PincodeKeyboard.KeyboardListener {
            override fun onKeySelected(item: Int) {
                // -1 comes from the clear key and removes the last digit
                if (item == -1) {
                    // Unchecks every indicator so that the loop below checks exactly counter of
                    // them.
                    for (button in radioButtons) button.isChecked = false
                    pinCode = pinCode.dropLast(1)
                    // Stops counter from going below zero when clear is pressed on an empty entry.
                    if (counter > 0) counter--
                } else {
                    pinCode = "$pinCode$item"
                    counter++
                }
                // For example, after digits 3 and 5 and then one clear, counter is 1 and only the
                // first indicator is checked.
                for (i in 0 until counter) radioButtons[i].isChecked = true
                bind.yourPin.text = pinCode
                if (counter >= 4) {
                    bind.yourPin.text = pinCode
                    // Blocks a fifth digit until checkPin resets the entry.
                    bind.pinCodeKeyboardView.lockKeys()
                    checkPin()
                }
            }
        }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onResume() {
        super.onResume()
        // Resuming restarts the current entry. A pending confirmation step survives, with the first
        // entry it is compared against.
        if (needRepeat) tempPin = ""
        // Prefs.instance() must return non-null by this point, otherwise the !! throws.
        val prefs = Prefs.instance()!!
        if (!prefs.pinEnabled){
            bind.pincodeTextHead.text = requireActivity().getString(R.string.pin_on)
            bind.pincodeText.text = requireActivity().getString(R.string.protection_off)
            bind.pincodeText.visibility = View.VISIBLE
        }
        bind.btnDialogClose.setOnClickListener {
            dismiss()
        }
        clearState()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = BottomDialogPincodeBinding.bind(
            inflater.inflate(R.layout.bottom_dialog_pincode, container)
        )
        return bind.root
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme


    /**
     * Trace: typing 1234 on the first pass stores tempPin = "1234" and asks for the PIN again.
     * Retyping 1234 saves it and dismisses the sheet. Retyping 1243 instead shows an error and
     * sets needRepeat back to true, so the next four digits count as a new first entry.
     */
    fun checkPin() {
        if (needRepeat) {
            tempPin = pinCode
            bind.pincodeText.text = requireActivity().getString(R.string.pin_again)
            needRepeat = false
            clearState()
            return
        }
        if (pinCode == tempPin) {
            UtilsPerms.setPinCode(pinCode)
            dialogProvider.dialogPincode(
                requireContext().getString(R.string.pin_done),
                DialogStyle.success,
                requireContext().getString(R.string.forgot_password),
                null
            )
            dismiss()
        } else {
           dialogProvider.dialog(
                requireContext().getString(R.string.pin_not_match),
                DialogStyle.error,
                ""
            )
            clearState()
            needRepeat = true
            bind.pincodeText.text = requireActivity().getString(R.string.protection_off)

        }
    }

    /**
     * Only the indicators are reset here, and counter is left alone, so callers must zero counter
     * themselves, as clearState does.
     */
    fun clearButtons() {
        for (button in radioButtons) button.isChecked = false
    }

    fun clearState() {
        pinCode = ""
        clearButtons()
        counter = 0
        // Undoes the lockKeys call from onKeySelected so the next step can be typed.
        bind.pinCodeKeyboardView.unlockKeys()
    }
}
