/*
 * Tests turning PIN protection on and off from the settings screen. The switch opens the
 * AccessPerms sheet, and its Set PIN button has to become enabled before SetPincode can be
 * reached. grantAccess() is called first for that reason. SetPincode takes the PIN twice, and
 * Pincode checks it before protection is removed. Digits are typed through PincodeKeyboard's
 * buttons, and results are read from Prefs and from the settings switch.
 */
package kz.alletia.siriuschat.view

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.widget.Button
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.admin.MyDeviceAdminReceiver
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.widgets.AccessPermsBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.PincodeBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.PincodeKeyboard
import kz.alletia.siriuschat.view.widgets.SetPincodeBottomDialogFragment
import kz.alletia.siriuschat.view.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** PIN protection from the settings screen, and the PIN check. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class PinTest {

    /** The accessibility service and device admin the PIN rests on, as the user would grant them. */
    private fun grantAccess() {
        // the context the app's permission checks use
        val app = BaseApp.applicationContext()
        // The shadow lets the test mark the app's admin receiver active without the system dialog.
        val dpm = app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        shadowOf(dpm).setActiveAdmin(ComponentName(app, MyDeviceAdminReceiver::class.java))
        // Robolectric keeps this secure setting, so a check that reads
        // ENABLED_ACCESSIBILITY_SERVICES finds the service's flattened component name.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, SiriusAccessibilityService::class.java).flattenToString())
    }

    private fun type(keyboard: PincodeKeyboard, pin: String) {
        // ids is indexed by digit value, so the button ids must stay in 0–9 order.
        val ids = listOf(R.id.pin_code_button_0, R.id.pin_code_button_1, R.id.pin_code_button_2, R.id.pin_code_button_3,
            R.id.pin_code_button_4, R.id.pin_code_button_5, R.id.pin_code_button_6, R.id.pin_code_button_7,
            R.id.pin_code_button_8, R.id.pin_code_button_9)
        // c - '0' turns a digit char into its index, so '3' gives 3. Any non-digit falls outside
        // 0–9 and throws.
        for (c in pin) keyboard.findViewById<Button>(ids[c - '0']).performClick()
        // A single idle after the whole PIN lets the sheet react to the finished entry.
        MainScreen.idle()
    }

    private fun settings(main: MainActivity): SettingsFragment {
        main.binding.topPanel.binding.mainButtonSettings.performClick()
        MainScreen.idle()
        return main.supportFragmentManager.findFragmentByTag("Settings") as SettingsFragment
    }

    private fun setPinSheet(main: MainActivity): SetPincodeBottomDialogFragment {
        settings(main).binding.settingsPinSwitch.performClick()
        MainScreen.idle()
        val access = main.supportFragmentManager.findFragmentByTag("AccessPerms") as AccessPermsBottomDialogFragment
        // The button starts disabled, and polling waits for it to turn on once the granted access
        // is seen.
        MainScreen.until("set PIN enabled") { access.bind.buttonSetPin.isEnabled }
        access.bind.buttonSetPin.performClick()
        MainScreen.idle()
        return main.supportFragmentManager.findFragmentByTag("SetPincode") as SetPincodeBottomDialogFragment
    }

    @Test
    fun setPinTwiceThenRemoveItWithTheRightPinOnly() {
        MainScreen.registered()
        grantAccess()
        val main = MainScreen.controller().get()
        val set = setPinSheet(main)
        // The second entry repeats the first; matching entries store the PIN and enable
        // protection.
        type(set.bind.pinCodeKeyboardView, "1234")
        type(set.bind.pinCodeKeyboardView, "1234")
        assertTrue(Prefs.instance()!!.pinEnabled)
        assertEquals("1234", Prefs.instance()!!.pincode)
        val settings = main.supportFragmentManager.findFragmentByTag("Settings") as SettingsFragment
        assertTrue(settings.binding.settingsPinSwitch.isChecked)

        // Turning the switch off asks for the current PIN first.
        settings.binding.settingsPinSwitch.performClick()
        MainScreen.idle()
        val pin = main.supportFragmentManager.findFragmentByTag("Pincode") as PincodeBottomDialogFragment
        // A wrong PIN keeps protection on and shows the pin_not_match dialog.
        type(pin.bind.pinCodeKeyboardView, "4321")
        assertTrue(Prefs.instance()!!.pinEnabled)
        assertEquals(main.getString(R.string.pin_not_match), MainScreen.dialogText(MainScreen.latestDialog(), R.id.dialog_title))

        type(pin.bind.pinCodeKeyboardView, "1234")
        // The right PIN on the same sheet turns protection off, clears the stored pincode and
        // unchecks the switch.
        assertFalse(Prefs.instance()!!.pinEnabled)
        assertEquals("", Prefs.instance()!!.pincode)
        assertFalse(settings.binding.settingsPinSwitch.isChecked)
    }

    @Test
    fun pinIsNotSetWhenTheRepeatDiffers() {
        MainScreen.registered()
        grantAccess()
        val set = setPinSheet(MainScreen.controller().get())
        type(set.bind.pinCodeKeyboardView, "1234")
        type(set.bind.pinCodeKeyboardView, "1243")
        // A repeat that differs stores nothing and leaves protection off.
        assertFalse(Prefs.instance()!!.pinEnabled)
        // the next entry starts over as a first one
        type(set.bind.pinCodeKeyboardView, "5555")
        type(set.bind.pinCodeKeyboardView, "5555")
        assertEquals("5555", Prefs.instance()!!.pincode)
    }
}
