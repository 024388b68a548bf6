/*
 * Shows one switch per required permission and keeps the set-PIN button disabled until the checks
 * pass. Each switch shows the result of permission.check(), and toggling it only launches that
 * permission's request. The real state is read again in onResume after the user returns from the
 * settings screen. setPinShown tells onDismiss whether the sheet closed to open the PIN sheet; if
 * it did not, the Settings screen is refreshed.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAccessPermsBinding
import kz.alletia.siriuschat.permissions.BasePermission
import kz.alletia.siriuschat.permissions.PermissionAccessSpec
import kz.alletia.siriuschat.permissions.PermissionAdminDevice
import kz.alletia.siriuschat.permissions.PermissionAutostartXiaomi
import kz.alletia.siriuschat.permissions.PermissionXiaomiAB
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.fragment.SettingsFragment

/**
 * Bottom sheet with the permissions PIN protection rests on (accessibility service, device admin,
 * and on Xiaomi background start and autostart). Setting the PIN opens once all of them are on.
 */
class AccessPermsBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var bind: BottomDialogAccessPermsBinding
    /**
     * Reset for every new view and set just before the PIN sheet opens.
     */
    var setPinShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = BottomDialogAccessPermsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPinShown = false
        bind.btnDialogClose.setOnClickListener { dismiss() }
        val xiaomi = Utils.isXiaomi()
        bind.permXiaomi1.visibility = if (xiaomi) View.VISIBLE else View.GONE
        bind.permXiaomi2.visibility = if (xiaomi) View.VISIBLE else View.GONE
        bind.buttonSetPin.setOnClickListener {
            setPinShown = true
            // The PIN sheet is shown on the parent manager before dismiss, with setPinShown
            // already true, so onDismiss skips the Settings refresh.
            SetPincodeBottomDialogFragment().show(parentFragmentManager, "SetPincode")
            dismiss()
        }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // The user comes back here from the system settings screens, so the switches are read again.
    override fun onResume() {
        super.onResume()
        val xiaomi = Utils.isXiaomi()
        val access = bindSwitch(bind.permAccess, PermissionAccessSpec())
        val admin = bindSwitch(bind.permAdmin, PermissionAdminDevice())
        // On devices other than Xiaomi this check counts as passed, and short-circuiting means
        // PermissionXiaomiAB is never checked.
        val xiaomiAB = !xiaomi || bindSwitch(bind.permXiaomi1, PermissionXiaomiAB())
        // The autostart switch is refreshed, but its result does not gate the PIN button.
        if (xiaomi) bindSwitch(bind.permXiaomi2, PermissionAutostartXiaomi())
        bind.buttonSetPin.isEnabled = access && admin && xiaomiAB
    }

    private fun bindSwitch(switch: SwitchCompat, permission: BasePermission): Boolean {
        val granted = permission.check()
        // The listener is removed before isChecked is set, so the change made in code does not
        // fire a permission request.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = granted
        // Any toggle, on or off, starts the request; the switch keeps its new position until
        // onResume reads the real state.
        switch.setOnCheckedChangeListener { _, _ ->
            permission.request(requireActivity())
        }
        return granted
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Settings is found by the tag "Settings"; if it is absent or of another type, nothing
        // happens.
        if (!setPinShown)
            (parentFragmentManager.findFragmentByTag("Settings") as? SettingsFragment)?.refresh()
    }
}
