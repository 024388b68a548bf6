/*
 * A bottom sheet with its own digit keyboard and four indicator radio buttons that collects a
 * four-digit PIN and compares it with Prefs.pincode. Each key press updates pinCode and counter.
 * At the fourth digit the keyboard locks and checkPin runs. A mismatch shows an error dialog, and
 * clearState reopens entry for another try. A match either ends the warning task or removes the
 * PIN and admin protection through UtilsPerms, and closing the sheet by any route refreshes
 * Settings when it is present.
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
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.databinding.BottomDialogPincodeBinding
import kz.alletia.siriuschat.util.DialogProvider
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.view.fragment.SettingsFragment

/**
 * Bottom sheet that asks for the stored four-digit PIN. From the warning screen the right PIN
 * closes the warning; otherwise it removes the PIN protection. A wrong PIN is refused.
 */
class PincodeBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var bind: BottomDialogPincodeBinding
    private lateinit var radioButtons: ArrayList<RadioButton>
    /**
     * Holds the digits typed so far. counter counts the checked indicators and moves together with
     * it.
     */
    var pinCode = ""
    var counter = 0
    lateinit var dialogProvider: DialogProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = BottomDialogPincodeBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogProvider = DialogProvider(requireContext())
        radioButtons = arrayListOf(bind.pincodeSelector1, bind.pincodeSelector2, bind.pincodeSelector3, bind.pincodeSelector4)
        bind.btnDialogClose.setOnClickListener { dismiss() }
        bind.pinCodeKeyboardView.keyboardListener = object : PincodeKeyboard.KeyboardListener {
            override fun onKeySelected(item: Int) {
                // -1 comes from the clear key and removes the last digit
                if (item == -1) {
                    // All indicators are cleared here and the loop below checks the first counter
                    // of them again. With three digits typed, the clear key leaves counter at 2
                    // and checks indicators 0 and 1.
                    for (button in radioButtons) button.isChecked = false
                    pinCode = pinCode.dropLast(1)
                    // The guard keeps counter at zero when clear is pressed with nothing typed.
                    // dropLast on an empty string also gives an empty string.
                    if (counter > 0) counter--
                } else {
                    pinCode = "$pinCode$item"
                    counter++
                }
                for (i in 0 until counter) radioButtons[i].isChecked = true
                bind.yourPin.text = pinCode
                // Keys are locked before the check so no fifth digit can be added while the result
                // shows. clearState unlocks them after a wrong PIN.
                if (counter >= 4) {
                    bind.pinCodeKeyboardView.lockKeys()
                    checkPin()
                }
            }
        }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun checkPin() {
        val prefs = Prefs.instance()!!
        if (pinCode != prefs.pincode) {
            dialogProvider.dialog(
                requireContext().getString(R.string.pin_not_match),
                DialogStyle.error,
                ""
            )
            clearState()
            return
        }
        // The flag is cleared on success, so a later prompt takes the removal branch unless
        // something sets the flag again.
        if (prefs.fromWarning) {
            prefs.fromWarning = false
            SiriusAccessibilityService.setShowingWarn(false)
            dismiss()
            // This ends the whole task of the host activity, not only the sheet.
            requireActivity().finishAndRemoveTask()
        } else {
            UtilsPerms.removePinCode()
            UtilsPerms.removeAdmin()
            dismiss()
        }
    }

    /**
     * Brings back an empty entry after a wrong PIN: the text, counter and indicators reset, and
     * the keyboard takes keys again.
     */
    fun clearState() {
        pinCode = ""
        counter = 0
        for (button in radioButtons) button.isChecked = false
        bind.yourPin.text = pinCode
        bind.pinCodeKeyboardView.unlockKeys()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Opened from WarnActivity there is no settings screen to refresh.
        (parentFragmentManager.findFragmentByTag("Settings") as? SettingsFragment)?.refresh()
    }
}
