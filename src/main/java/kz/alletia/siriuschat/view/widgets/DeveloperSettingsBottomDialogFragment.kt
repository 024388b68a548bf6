/*
 * Shows a bottom sheet with two developer switches and a restart button. The switches mirror the
 * shared Prefs flags usingLocalBackend and loggingEnabled: onResume loads them and attaches
 * listeners that write every toggle straight back to Prefs. Both the restart button and onDismiss
 * look up the parent by the tag "Settings" and cast it to SettingsFragment, so the sheet must be
 * shown from that fragment's manager with that tag.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogDeveloperSettingsBinding
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.fragment.SettingsFragment

class DeveloperSettingsBottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var bind: BottomDialogDeveloperSettingsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that the switches show the values currently stored in Prefs.
        bind.useLocalServer.isChecked = Prefs.instance()!!.usingLocalBackend
        bind.enableDebug.isChecked = Prefs.instance()!!.loggingEnabled

        bind.buttonSaveRestart.setOnClickListener {
            val fragment: SettingsFragment =
                parentFragmentManager.findFragmentByTag("Settings") as SettingsFragment
            // Nothing is written here: the switch listeners have already stored both values, so
            // this only asks the parent's listener to restart.
            fragment.listenerToMain!!.restartApp()
        }

        // Each change is saved at once, so closing the sheet without pressing the button still
        // keeps the new value.
        bind.useLocalServer.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) Prefs.instance()!!.usingLocalBackend = true
            if (!isChecked) Prefs.instance()!!.usingLocalBackend = false
        }

        bind.enableDebug.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) Prefs.instance()!!.loggingEnabled = true
            if (!isChecked) Prefs.instance()!!.loggingEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind =
            BottomDialogDeveloperSettingsBinding.bind(
                inflater.inflate(
                    R.layout.bottom_dialog_developer_settings,
                    container
                )
            )

        bind.btnDialogClose.setOnClickListener {
            dismiss()
        }

        return bind.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val fragment: SettingsFragment =
            parentFragmentManager.findFragmentByTag("Settings") as SettingsFragment
        // Calling the parent's onResume directly lets SettingsFragment refresh its own view of the
        // settings changed here.
        fragment.onResume()
    }

    override fun getTheme() = R.style.TransparentBottomSheetDialogTheme
}
