package kz.alletia.siriuschat.push

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import kz.alletia.siriuschat.util.Prefs
import org.json.JSONArray
import org.json.JSONObject

/**
 * The push token and the remote settings. Both block, so callers run them off the main thread.
 * The token is kept in Prefs.unsentToken; unsentTokenFlag is "1" until the store has accepted it.
 */
object SiriusMessagingRemoteConfig {
    const val TOKEN_STATE_CODE = 2004
    const val TOKEN_STATE_NAME = "PUSH_TOKEN"
    private const val TOKEN_RESEND_INTERVAL = 24 * 3600 * 1000L
    private const val RC_INTERVAL = 3600 * 1000L

    /**
     * Asks Firebase for the current token (keeping the stored one when Firebase can't give it) and
     * sends it to the store when it is new, unsent, or last sent more than a day ago.
     */
    @JvmStatic
    fun getToken(from: String) {
        val prefs = Prefs.instance()!!
        val token = try {
            Tasks.await(FirebaseMessaging.getInstance().token, 30, TimeUnit.SECONDS)
        } catch (e: Exception) {
            UniListenerService.logging("getToken($from): ${e.message}")
            null
        }
        if (token != null && token != prefs.unsentToken) keepToken(token)
        val kept = prefs.unsentToken ?: return
        if (prefs.unsentTokenFlag != "1" && System.currentTimeMillis() - prefs.tokenTimer < TOKEN_RESEND_INTERVAL) return
        val imei = prefs.imei ?: return
        val sender = PacketSender(imei)
        val state = JSONObject().put("code", TOKEN_STATE_CODE).put("name", TOKEN_STATE_NAME).put("value", kept)
        val cmd = JSONObject().put("state_data", JSONObject().put("states", JSONArray().put(state)))
        sender.sendPacket(sender.makePacket(cmd), object : PacketSender.IPacketSenderCallback {
            override fun onFinish(success: Boolean, packet: JSONObject?) {
                UniListenerService.logging("token sent ($from): $success")
                if (success && prefs.unsentToken == kept) {
                    prefs.unsentTokenFlag = "0"
                    prefs.tokenTimer = System.currentTimeMillis()
                }
            }
        })
    }

    @JvmStatic
    fun keepToken(token: String) {
        val prefs = Prefs.instance()!!
        prefs.unsentToken = token
        prefs.unsentTokenFlag = "1"
    }

    /**
     * Fetches the remote settings at most once an hour and keeps them in Prefs; values the
     * remote side doesn't give stay as they are.
     */
    @JvmStatic
    fun getRemoteConfig(from: String) {
        val prefs = Prefs.instance()!!
        val now = System.currentTimeMillis()
        if (now - prefs.rcTimer < RC_INTERVAL) return
        val rc = FirebaseRemoteConfig.getInstance()
        Tasks.await(rc.setDefaultsAsync(mapOf<String, Any>(
            "chatSupportUrl" to prefs.chatSupportUrl,
            "webrtcBitrate" to prefs.webrtcBitrate,
            "geoIpUrl" to prefs.geoIpUrl
        )), 30, TimeUnit.SECONDS)
        val activated = Tasks.await(rc.fetchAndActivate(), 30, TimeUnit.SECONDS)
        prefs.chatSupportUrl = rc.getString("chatSupportUrl")
        prefs.webrtcBitrate = rc.getString("webrtcBitrate")
        prefs.geoIpUrl = rc.getString("geoIpUrl")
        prefs.rcTimer = now
        UniListenerService.logging("remote config ($from): activated=$activated")
    }
}
