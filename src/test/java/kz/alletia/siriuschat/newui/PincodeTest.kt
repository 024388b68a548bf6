/*
 * Walks the PIN flow on PincodeFragment. Typing a PIN twice stores and enables it. Typing the
 * stored PIN removes it and returns to SettingsFragment. A differing repeat or a wrong PIN changes
 * nothing. Digits are entered by clicking keypad buttons, and results are read from the Prefs
 * singleton. The current screen is fetched again with top after every step, because the flow
 * replaces fragments.
 */
package kz.alletia.siriuschat.newui

import android.view.View
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.NewUi.top
import kz.alletia.siriuschat.newui.fragment.PincodeFragment
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.MainScreen
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PIN set and removed through PincodeFragment, opened as FragmentType.Pincode. */
@RunWith(RobolectricTestRunner::class)
class PincodeTest {

    /**
     * List index equals the digit, so keys[c - '0'] maps '7' to pin_code_button_7.
     */
    private val keys = listOf(R.id.pin_code_button_0, R.id.pin_code_button_1, R.id.pin_code_button_2, R.id.pin_code_button_3,
        R.id.pin_code_button_4, R.id.pin_code_button_5, R.id.pin_code_button_6, R.id.pin_code_button_7,
        R.id.pin_code_button_8, R.id.pin_code_button_9)

    private fun type(main: MainActivity, pin: String) {
        // c - '0' gives the digit's offset, for example '4' becomes 4. top is queried for every
        // digit, in case the screen changes while the PIN is typed.
        for (c in pin) top(main)!!.requireView().findViewById<View>(keys[c - '0']).performClick()
        // Idles once after the whole PIN, so the screen's reaction to the last digit has settled
        // before any assertion.
        MainScreen.idle()
    }

    private fun openPin(main: MainActivity) {
        // Opens the screen through changeFragment, the same route the app uses, then waits for its
        // view.
        main.changeFragment(FragmentType.Pincode)
        MainScreen.until("the PIN screen") { (top(main) as? PincodeFragment)?.view != null }
    }

    @Test
    fun pinIsSetThenRemoved() {
        val main = MainScreen.start()
        openPin(main)
        type(main, "1234")
        // The second identical entry confirms the PIN.
        type(main, "1234")
        assertTrue(Prefs.instance()!!.pinEnabled)
        assertEquals("1234", Prefs.instance()!!.pincode)
        assertEquals(View.VISIBLE, top(main)!!.requireView().findViewById<View>(R.id.uiPinSuccessfull).visibility)

        // With a PIN now stored, the reopened screen takes a single entry of that PIN as a request
        // to remove it.
        openPin(main)
        type(main, "1234")
        MainScreen.until("back in settings") { top(main) is SettingsFragment }
        assertFalse(Prefs.instance()!!.pinEnabled)
        // Removal clears the stored PIN string as well as the flag.
        assertEquals("", Prefs.instance()!!.pincode)
    }

    @Test
    fun aRepeatThatDiffersSetsNoPin() {
        val main = MainScreen.start()
        openPin(main)
        type(main, "1234")
        type(main, "4321")
        assertFalse(Prefs.instance()!!.pinEnabled)
        assertEquals(View.GONE, top(main)!!.requireView().findViewById<View>(R.id.uiPinSuccessfull).visibility)
    }

    @Test
    fun aRecreatedPinScreenStillTakesTheStoredPin() {
        MainScreen.registered()
        Prefs.instance()!!.pincode = "1234"
        Prefs.instance()!!.pinEnabled = true
        val controller = MainScreen.controller()
        openPin(controller.get())
        // recreate destroys the activity and rebuilds it from saved state, restoring the PIN
        // screen in the back stack.
        controller.recreate()
        val main = controller.get()
        // onCreate opens the Creator screen over the restored back stack
        MainScreen.until("the restored PIN screen") { main.onBackPressed(); (top(main) as? PincodeFragment)?.view != null }
        type(main, "1234")
        MainScreen.until("back in settings") { top(main) is SettingsFragment }
        assertFalse(Prefs.instance()!!.pinEnabled)
    }

    @Test
    fun aWrongPinKeepsProtection() {
        val main = MainScreen.start()
        Prefs.instance()!!.pincode = "1234"
        Prefs.instance()!!.pinEnabled = true
        openPin(main)
        // "1111" differs from the stored "1234", so protection stays on and the PIN screen stays
        // on top.
        type(main, "1111")
        assertTrue(Prefs.instance()!!.pinEnabled)
        assertTrue(top(main) is PincodeFragment)
    }
}
