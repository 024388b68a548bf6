/*
 * Robolectric tests of the first run of the app. They cover MainActivity sending the user on
 * according to Prefs flags, the intro pages, RegisterActivity sending code, name and age to the
 * local server, and the Permissions screen. Each test points the app at StubServer, polls server
 * results with waitFor, and reads navigation from the shadow's queue of started activities. Inputs
 * pick the outcome: code 12345 with age 9 registers, 99999 is unknown, age 0 is refused, and
 * another backend address gives a connection error.
 */
package kz.alletia.siriuschat

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.location.LocationManager
import android.os.PowerManager
import android.os.Process
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.activity.IntroActivityMain
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.activity.Permissions
import kz.alletia.siriuschat.view.activity.RegisterActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/**
 * The start of the app: MainActivity's gate, the intro, registration against the stand-in
 * backend and the permissions screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the current Prefs instance.
     */
    private val prefs get() = Prefs.instance()!!

    @Before
    fun backend() {
        StubServer.start()
        StubServer.useLocalBackend()
    }

    /**
     * Takes the next started activity off the queue, so a second call on the same activity returns
     * the next one or null.
     */
    private fun startedBy(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Up to 200 tries 50 ms apart, about 10 s in all. On timeout it returns quietly and leaves the
     * assertions to fail.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (what()) return
            Thread.sleep(50)
        }
        // A last drain so callbacks that arrived during the final sleep still run.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun gateGoesIntroThenRegistrationThenPermissionsThenMain() {
        // A new MainActivity each time, so every check reads the flags as they are now.
        fun gate() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // With nothing set, the gate opens the intro. Each flag set below moves it on one step:
        // intro leads to registration, then imei leads to permissions, then permsChecked keeps the
        // user on main.
        assertEquals(IntroActivityMain::class.java.name, startedBy(gate()))
        prefs.intro = true
        assertEquals(RegisterActivity::class.java.name, startedBy(gate()))
        prefs.imei = "350000000000001"
        assertEquals(Permissions::class.java.name, startedBy(gate()))
        prefs.permsChecked = true
        val main = gate()
        // With all three flags set, MainActivity starts nothing and stays open.
        assertNull(startedBy(main))
        assertFalse(main.isFinishing)
    }

    @Test
    fun introPagesGoOnAndTheLastReturnsToMain() {
        val controller = Robolectric.buildActivity(IntroActivityMain::class.java).setup()
        // turned while on the first page: the pages come back made by the system
        controller.recreate()
        val intro = controller.get()
        for (page in 0..2) {
            ShadowLooper.idleMainLooper()
            // The page fragments are found by the android:switcher tag made from the pager's id
            // and the page index.
            val fragment = intro.supportFragmentManager
                .findFragmentByTag("android:switcher:${R.id.activity_intro_main}:$page")!!
            // Clicking the button on pages 0 to 2 moves forward, and the third click ends the
            // intro.
            fragment.requireView().findViewById<View>(R.id.intro_button).performClick()
        }
        assertTrue(prefs.intro)
        assertEquals(MainActivity::class.java.name, startedBy(intro))
        assertTrue(intro.isFinishing)
    }

    private fun register(code: String, name: String, age: String): RegisterActivity {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editTextCode).setText(code)
        activity.findViewById<EditText>(R.id.editTextName).setText(name)
        activity.findViewById<EditText>(R.id.editTextAge).setText(age)
        activity.findViewById<View>(R.id.uiConnect).performClick()
        return activity
    }

    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_description)?.text?.toString()

    @Test
    fun seededCodeRegistersAndOpensPermissions() {
        val activity = register("12345", "Аня", "9")
        // imei is written only after a successful answer, so its appearance marks that
        // registration is done.
        waitFor { prefs.imei != null }

        assertNotNull(prefs.imei)
        assertTrue(prefs.userId > 0)
        assertEquals("Мама", prefs.lastParentNum)
        assertTrue(prefs.lastParentDate > 0)
        assertEquals(9, prefs.age)
        assertEquals("Аня", prefs.username)
        assertEquals(Permissions::class.java.name, startedBy(activity))
        // The server's own state confirms the device was stored under the new imei with the name
        // that was entered.
        val device = JSONObject(URL("http://127.0.0.1:8080/state").readText())
            .getJSONObject("devices").getJSONObject(prefs.imei!!)
        assertEquals("Аня", device.getString("name"))
    }

    @Test
    fun unknownCodeShowsCodeNotFound() {
        val activity = register("99999", "Аня", "9")
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals(activity.getString(R.string.abc_code_not_found), dialogText())
        assertNull(prefs.imei)
    }

    @Test
    fun serverRefusalShowsServerError() {
        val activity = register("12345", "Аня", "0")
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals(activity.getString(R.string.abc_internal_server_error), dialogText())
        assertNull(prefs.imei)
    }

    @Test
    fun noAnswerShowsConnectionError() {
        // Points the backend at another address so the request gets no answer.
        TrackerPrefs.instance().setLocalBackend("http://127.0.0.2")
        val activity = register("12345", "Аня", "9")
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogText()!!.startsWith(activity.getString(R.string.abc_connection_error)))
        assertNull(prefs.imei)
    }

    @Test
    fun shortCodeOrEmptyAgeSendsNothing() {
        // Counts the devices the server holds, so any request that got through would change the
        // number.
        val devices = { JSONObject(URL("http://127.0.0.1:8080/state").readText()).getJSONObject("devices").length() }
        val before = devices()
        val short = register("1234", "Аня", "9")
        val noAge = register("12345", "Аня", "")
        // 99999999999 is larger than the Int range.
        val hugeAge = register("12345", "Аня", "99999999999")
        // There is no waitFor here because the check is that nothing happens. A short fixed wait
        // gives any stray request time to land first.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(before, devices())
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(startedBy(short))
        assertNull(startedBy(noAge))
        assertNull(startedBy(hugeAge))
        assertNull(prefs.imei)
    }

    @Test
    fun aLocationSwitchWithoutLocationGrantsNothing() {
        // Only the microphone is granted, and no location permission is.
        val controller = permissionsGranted(Manifest.permission.RECORD_AUDIO)
        val screen = controller.get()
        screen.findViewById<Switch>(R.id.switch6).performClick()
        // Pause and resume act as coming back from the settings screen that switch6 opens.
        controller.pause().resume()
        screen.findViewById<Switch>(R.id.switch1).performClick()
        assertFalse(screen.findViewById<Switch>(R.id.switch1).isChecked)
        assertFalse(prefs.permsChecked)
        assertEquals(View.GONE, screen.findViewById<Button>(R.id.uiConnect).visibility)
    }

    @Test
    fun grantedPermissionsLeadToMainWithTheFlagSet() {
        // The GPS provider is switched on, so location counts as enabled.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = permissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO)
        val screen = controller.get()
        val connect = screen.findViewById<Button>(R.id.uiConnect)
        assertFalse(prefs.permsChecked)

        // the background-data step opens its settings screen; coming back marks it done
        screen.findViewById<Switch>(R.id.switch6).performClick()
        assertNotNull(shadowOf(screen).nextStartedActivityForResult)
        controller.pause().resume()

        // After the resume every step is done, so permsChecked is saved and the connect button
        // shows.
        assertTrue(prefs.permsChecked)
        assertEquals(View.VISIBLE, connect.visibility)
        connect.performClick()
        assertEquals(MainActivity::class.java.name, startedBy(screen))
    }

    /** The permissions screen with the given permissions, battery and usage access granted. */
    private fun permissionsGranted(vararg permissions: String): org.robolectric.android.controller.ActivityController<Permissions> {
        // The battery optimisation exemption and usage-stats access are granted through their
        // services' shadows before the screen starts, so those steps already read as granted.
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        return Robolectric.buildActivity(Permissions::class.java).setup()
    }
}
