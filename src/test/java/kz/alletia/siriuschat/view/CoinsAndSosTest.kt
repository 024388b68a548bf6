/*
 * Drives MainActivity, and CreatorActivity, under Robolectric against the local StubServer that
 * MainScreen resets, checking the top bar's coins counter and the SOS flow. Each test starts from
 * MainScreen.registered() or MainScreen.start(), acts through view bindings, then polls with
 * MainScreen.until, because results arrive asynchronously. MainScreen.device() reads the server's
 * JSON for this device to confirm what reached it. The coins test needs the reset wallet to hold
 * 35 and the first dream to cost 30. The SOS tests count entries in the device's events array, and
 * one points the app at an unreachable backend to reach the failure path.
 */
package kz.alletia.siriuschat.view

import android.view.View
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.activity.CreatorActivity
import kz.alletia.siriuschat.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The top bar's coins counter and its SOS sheet, also from CreatorActivity. */
@RunWith(RobolectricTestRunner::class)
class CoinsAndSosTest {

    @Test
    fun coinsAreDailyPlusParentScoreRefreshedOnResume() {
        MainScreen.registered()
        val controller = MainScreen.controller()
        val coins = controller.get().binding.topPanel.binding.mainButtonCoinsText
        // The counter starts at the reset wallet's total, and until polls because the value comes
        // from the backend after the activity is up.
        MainScreen.until("35 coins") { coins.text.toString() == "35" }

        val iceCream = MainScreen.device().getJSONArray("dreams").getJSONObject(0)
        // Redeeming straight on the server, past the UI, leaves the pause/resume below as the only
        // way the counter can learn of it: 35 − 30 = 5.
        MainScreen.http("/rest-api-web/game/redeem_daydream/", "{\"daydreamId\": ${iceCream.getInt("id")}}")
        // Pausing and resuming is what makes the activity read the wallet again; without it the
        // counter would keep showing 35.
        controller.pause().resume()
        MainScreen.until("5 coins") { coins.text.toString() == "5" }
    }

    @Test
    fun sosIsSentToTheStore() {
        val main = MainScreen.start()
        main.binding.topPanel.binding.mainButtonSos.performClick()
        MainScreen.idle()
        main.dialog.findViewById<View>(R.id.sosButton)!!.performClick()
        // The SOS sheet closing is the sign that the send finished, and the result dialog is then
        // the latest dialog.
        MainScreen.until("the sent dialog") { !main.dialog.isShowing }
        val sent = MainScreen.latestDialog()!!
        assertNotNull(sent.findViewById<View>(R.id.dialog_title))
        // The not-sent test waits for dialog_description2, so its absence here marks the dialog as
        // the sent one.
        assertNull(sent.findViewById<View>(R.id.dialog_description2))
        assertEquals(1, MainScreen.device().getJSONArray("events").length())
    }

    @Test
    fun creatorActivitySosIsSentByMainActivity() {
        MainScreen.registered()
        Utils.initRepository()
        val creator = Robolectric.buildActivity(CreatorActivity::class.java).setup().get()
        creator.binding.topPanel.binding.mainButtonSos.performClick()
        // CreatorActivity does not send SOS itself: it finishes and starts MainActivity, and that
        // intent is replayed on the next line.
        assertTrue(creator.isFinishing)
        // Building MainActivity from the exact intent CreatorActivity started means the SOS sheet
        // is open after idle without tapping the SOS button again.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(creator).nextStartedActivity).setup().get()
        MainScreen.idle()
        main.dialog.findViewById<View>(R.id.sosButton)!!.performClick()
        MainScreen.until("the sent dialog") { !main.dialog.isShowing }
        assertNotNull(MainScreen.latestDialog()!!.findViewById<View>(R.id.dialog_title))
        assertEquals(1, MainScreen.device().getJSONArray("events").length())
    }

    @Test
    fun sosNotSentKeepsTheSheet() {
        val main = MainScreen.start()
        // the store is not reachable at this address
        kz.alletia.siriuschat.TrackerPrefs.instance().setLocalBackend("http://127.0.0.2")
        main.binding.topPanel.binding.mainButtonSos.performClick()
        MainScreen.idle()
        main.dialog.findViewById<View>(R.id.sosButton)!!.performClick()
        MainScreen.until("the not-sent dialog") { MainScreen.latestDialog()?.findViewById<View>(R.id.dialog_description2) != null }
        // On failure the SOS sheet must still be showing, unlike the success path where its
        // closing was the completion signal.
        assertTrue(main.dialog.isShowing)
    }
}
