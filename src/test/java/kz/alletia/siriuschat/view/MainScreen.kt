/*
 * Shared helpers for the Robolectric UI tests. They reset the StubServer backend and point the app
 * at it, fill Prefs as a registered device, build MainActivity, and wait on the main looper.
 * registered() has to run before an activity is built, since the activity reads the prefs and the
 * backend it sets. http() and device() talk to the server directly on port 8080 and send the IMEI
 * header, so requests count as this device. until() and idle() advance Robolectric's paused main
 * looper, which is how queued UI work gets run.
 */
package kz.alletia.siriuschat.view

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kz.alletia.siriuschat.StubServer
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.activity.MainActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Test helper: a device registered on the stand-in backend, and MainActivity started on it. */
object MainScreen {
    /**
     * Sent as the Imei header, and also the key of this device's entry in the server state.
     */
    const val IMEI = "350000000000001"

    /**
     * Sends a POST when a body is given and a GET otherwise, and returns the response body as
     * text. An error status makes inputStream throw, which fails the calling test.
     */
    fun http(path: String, body: String? = null): String {
        val con = URL("http://127.0.0.1:8080$path").openConnection() as HttpURLConnection
        con.setRequestProperty("Imei", IMEI)
        if (body != null) {
            con.requestMethod = "POST"
            con.doOutput = true
            con.outputStream.use { it.write(body.toByteArray()) }
        }
        return con.inputStream.bufferedReader().readText()
    }

    /**
     * The server's whole state, narrowed to this device's object.
     */
    fun device(): JSONObject = JSONObject(http("/state")).getJSONObject("devices").getJSONObject(IMEI)

    /** The prefs the app holds after intro, registration with code 12345 and the permissions screen. */
    fun registered() {
        // Starts the server, wipes it back to its seeded data, then switches the app to the local
        // backend, so each test sees the same dreams, tasks and wallet.
        StubServer.start()
        http("/reset")
        StubServer.useLocalBackend()
        Prefs.instance()!!.apply {
            intro = true
            imei = IMEI
            // userId must match the id the server gave the device, so it is read after the reset.
            userId = device().getLong("objectCode")
            username = "Аня"
            age = 9
            lastParentNum = "Мама"
            lastParentDate = 1_700_000_000_000
            registered = true
            permsChecked = true
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity is already on screen.
     */
    fun controller(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    fun start(): MainActivity {
        registered()
        return controller().get()
    }

    /**
     * Alternates two steps: it idles the main looper by 20 ms of its clock, then sleeps 20 ms of
     * real time. This lets both UI work and server replies on other threads move forward. It fails
     * with the given description once timeoutMs of wall time has passed.
     */
    fun until(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Advances the paused main looper by 50 ms and runs whatever is due; it does not wait for
     * background work.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The row view at an adapter position, once laid out. */
    fun row(list: RecyclerView, position: Int): View? = list.findViewHolderForAdapterPosition(position)?.itemView

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** What the block left uncaught on the main thread, where a device would crash on it. */
    fun crashes(block: () -> Unit): List<Throwable> {
        val seen = mutableListOf<Throwable>()
        val before = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> seen.add(e) }
        // The handler is put back in finally, so a failing block cannot leave later code with its
        // exceptions silently collected.
        try { block() } finally { Thread.currentThread().uncaughtExceptionHandler = before }
        return seen
    }

    /**
     * Null when there is no dialog, no view with that id, or the view is not a TextView.
     */
    fun dialogText(dialog: Dialog?, id: Int): String? =
        (dialog?.findViewById<View>(id) as? android.widget.TextView)?.text?.toString()
}
