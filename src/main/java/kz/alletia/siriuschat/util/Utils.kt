/*
 * Gathers device checks, local storage for dream pictures and voice-message files, screen
 * redirects, and the calls that report states and events to the server. The state and event
 * senders build a packet and hand it to postPacket, which POSTs it as JSON. sendDeviceInfo runs on
 * the caller's thread. sendSingleState, sendEventPacket and askExtraLimits start their own thread,
 * and those that take a callback deliver the outcome on the main looper. Nothing is posted while
 * Prefs holds no imei, and Prefs.instance() must be ready before any of these are called.
 */
package kz.alletia.siriuschat.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.TrackerUtils
import kz.alletia.siriuschat.retrofit.request.Coord
import kz.alletia.siriuschat.retrofit.request.CoordPacketRequest
import kz.alletia.siriuschat.retrofit.request.Event
import kz.alletia.siriuschat.retrofit.request.Events
import kz.alletia.siriuschat.retrofit.request.PacketRequest
import kz.alletia.siriuschat.retrofit.request.State
import kz.alletia.siriuschat.retrofit.request.StatePacketRequest
import kz.alletia.siriuschat.retrofit.request.States
import kz.alletia.siriuschat.retrofit.request.TeleData
import kz.alletia.siriuschat.retrofit.services.AddParentServiceImpl
import kz.alletia.siriuschat.retrofit.services.ApiServiceImpl
import kz.alletia.siriuschat.view.activity.IntroActivityMain
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.activity.Permissions
import kz.alletia.siriuschat.view.activity.RegisterActivity
import kz.alletia.siriuschat.view.activity.WarnActivity
import kz.alletia.siriuschat.view.adapter.VoiceMailRec
import kz.alletia.siriuschat.view.entity.request.ExtraLimitsRequest
import kz.alletia.siriuschat.view.repository.Repository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object Utils {

    /**
     * Manufacturer checks compare Build.MANUFACTURER case-insensitively, so "Xiaomi" and "XIAOMI"
     * both match.
     */
    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    /**
     * Honor devices count as Huawei here.
     */
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", ignoreCase = true) ||
            Build.MANUFACTURER.equals("honor", ignoreCase = true)

    /**
     * Reports the PIN protection state to the server; "" means the PIN was removed. Runs off the
     * UI thread and does not wait for the answer.
     */
    fun sendPincodeToServer(pin: String) {
        // Goes through sendSingleState, so nothing is sent while no imei is stored.
        sendSingleState("PINCODE", 2102, pin)
    }

    /**
     * Every dream picture lives under filesDir/dreams as <id>.png, so saving and loading agree on
     * the path from the id alone.
     */
    private fun dreamImageFile(id: Int): File =
        File(File(BaseApp.applicationContext().filesDir, "dreams"), "$id.png")

    /**
     * The picture saved for this dream on this device, or null when there is none.
     */
    fun getDreamImage(id: Int): Drawable? {
        val file = dreamImageFile(id)
        if (!file.exists()) return null
        // A file that exists but cannot be decoded also yields null.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        return BitmapDrawable(BaseApp.applicationContext().resources, bitmap)
    }

    fun saveDreamImage(id: Int, bitmap: Bitmap) {
        val file = dreamImageFile(id)
        // Creates the dreams folder on the first save; an existing picture with the same id is
        // overwritten.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }


    /**
     * Replaces the current activity. CLEAR_TOP drops activities above an existing instance of the
     * target, NEW_TASK lets it start from any context, and finish() removes the caller so back
     * does not return to it.
     */
    private fun startInstead(activity: Activity, target: Class<*>) {
        val intent = Intent(activity, target)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * These three methods redirect unconditionally; whether the check applies is decided by the
     * caller.
     */
    fun checkIntroOnStart(activity: MainActivity) = startInstead(activity, IntroActivityMain::class.java)

    fun checkRegisteredOnStart(activity: MainActivity) = startInstead(activity, RegisterActivity::class.java)

    fun checkPermissionsOnStart(activity: MainActivity) = startInstead(activity, Permissions::class.java)

    /**
     * Points the game API client at the current backend with this device's imei.
     */
    fun initRepository() {
        // The !! calls throw if Prefs is not initialised or no imei is stored yet, so this must
        // run after registration. ApiServiceImpl is initialised before Repository reads its api.
        ApiServiceImpl.init(Prefs.instance()!!.imei!!, TrackerUtils.getApiUrl())
        Repository.init(BaseApp.applicationContext(), ApiServiceImpl.instance!!.getApi())
    }

    fun isSamsung(): Boolean = Build.MANUFACTURER.equals("samsung", ignoreCase = true)

    fun applyAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /**
     * The cache file of a voice message, one per mail id, in the app's own storage.
     */
    fun getVoiceMailFilePath(rec: VoiceMailRec, format: String): String {
        // Falls back to the internal cache directory when getExternalFilesDir returns null.
        // Example: rec.id 42 with format "m4a" gives <dir>/42.m4a.
        val dir = BaseApp.applicationContext().getExternalFilesDir("voicemail")
            ?: File(BaseApp.applicationContext().cacheDir, "voicemail")
        return File(dir, "${rec.id}.$format").path
    }

    /**
     * Sends the device's maker, model and Android version as states. Blocks: the caller runs it
     * on its own thread. Nothing is sent before registration.
     */
    fun sendDeviceInfo(manufacturer: String, model: String, os: String) {
        // Returns silently when not registered, so the caller gets no sign that nothing was sent.
        if (Prefs.instance()!!.imei == null) return
        postPacket(StatePacketRequest(States(arrayListOf(
            State(2001, "MANUFACTURER", manufacturer),
            State(2002, "MODEL", model),
            State(2003, "OS", os)
        ))))
    }

    fun sendSingleState(name: String, code: Int, value: String) {
        if (Prefs.instance()!!.imei == null) return
        val packet = StatePacketRequest(States(arrayListOf(State(code, name, value))))
        // The packet is built before the thread starts; the result of postPacket is discarded, so
        // a failed send is neither retried nor reported.
        Thread { postPacket(packet) }.start()
    }

    /**
     * Sends an event (the SOS button when alarm is true) with the device time; cb gets the
     * result on the main thread.
     */
    fun sendEventPacket(alarm: Boolean, eventCode: Int, p1: Int, p2: Int, cb: HttpSender.ISendCallback) {
        // One timestamp is shared by the coordinate record and the event, so both carry the same
        // time.
        val now = System.currentTimeMillis()
        // The packet has no states, and its single Coord is filled with constants except for the
        // time and the alarm flag.
        val packet = CoordPacketRequest(
            States(ArrayList()),
            TeleData(arrayListOf(Coord(true, now, 0.0, 0.0, 0.0, 0.0, 0, alarm, 0, 0, false))),
            Events(arrayListOf(Event(eventCode, now, p1, p2)))
        )
        Thread {
            // The imei check short-circuits, so without registration nothing is posted and cb
            // receives false.
            val rc = Prefs.instance()!!.imei != null && postPacket(packet)
            // Posting through a main-looper Handler lets cb touch views.
            Handler(Looper.getMainLooper()).post { cb.onFinish(rc) }
        }.start()
    }

    /**
     * Asks the parent for more time today. cb gets, on the main thread, 200 when the request was
     * sent, 400 when one is already pending, -1 without a connection.
     */
    fun askExtraLimits(cb: WarnActivity.AskExtraLimitsCallback) {
        // Uses the language chosen in the app, falling back to the device language when none is
        // stored or it is empty.
        val locale = Prefs.instance()!!.langcode.takeUnless { it.isNullOrEmpty() } ?: Locale.getDefault().language
        Thread {
            // If an exception happens before a response arrives, status stays at -1 and result
            // stays null, and error holds the message.
            var result: String? = null
            var status = -1
            var error: String? = null
            try {
                val body = Gson().toJson(ExtraLimitsRequest(locale))
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // A missing service instance throws inside the try and ends as status -1, just
                // like a connection failure.
                val response = AddParentServiceImpl.getInstance()!!.addParentService!!.askExtraLimits(body).execute()
                status = response.code()
                // A successful body is serialised back to JSON; otherwise the raw error body text
                // is passed on, and it may be null.
                result = response.body()?.let { Gson().toJson(it) } ?: response.errorBody()?.string()
                // Both 200 and 400 mark a request as existing, so the app remembers a pending
                // request either way.
                if (status == 200 || status == 400) Prefs.instance()!!.extraLimitsRequestExists = true
            } catch (e: Exception) {
                error = e.message
            }
            Handler(Looper.getMainLooper()).post { cb.onFinish(result, status, error) }
        }.start()
    }

    /**
     * POSTs one packet to the store; true when it answers 200.
     */
    private fun postPacket(packet: PacketRequest): Boolean {
        // Any failure, from connecting to reading the status, is logged and reported as false.
        // Only exactly 200 counts as success, so 201 or 204 also return false.
        return try {
            val con = URL(TrackerUtils.getUrl()).openConnection() as HttpURLConnection
            // Each timeout is 30 seconds, so a blocked caller can wait about a minute in the worst
            // case.
            con.connectTimeout = 30_000
            con.readTimeout = 30_000
            con.requestMethod = "POST"
            con.doOutput = true
            con.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
            con.setRequestProperty("Accept", "application/json")
            // use closes the output stream after the JSON is written; the request is completed
            // when responseCode is read on the next line.
            con.outputStream.use { it.write(Gson().toJson(packet).toByteArray(Charsets.UTF_8)) }
            val status = con.responseCode
            con.disconnect()
            status == 200
        } catch (e: Exception) {
            Log.d("Tigrow", "store: " + e.message)
            false
        }
    }
}
