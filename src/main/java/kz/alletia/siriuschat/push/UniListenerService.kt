/*
 * Turns incoming FCM data messages into in-app broadcasts and, where needed, system notifications;
 * it also reports device states and keeps a debug log. onMessageReceived hands each push that has
 * a "kind" to handlePush. handlePush maps the kind through KIND_ACTIONS, fills the broadcast's
 * extras for that action, sends the broadcast to this package only, and then posts a notification
 * unless the matching screen is already showing. Tapping a notification opens MainActivity with
 * the whole push as JSON. The helpers live in the companion object, so callers need no service
 * instance.
 */
package kz.alletia.siriuschat.push

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.Const
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.adapter.VoiceMailRec
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives the app's pushes. A push is a data message whose "kind" names the event; the other
 * keys are its payload: "task", "finishedTask" or "daydream" (JSON strings) for the GAME_* kinds,
 * "mail" (a store Mail as a JSON string) for INCOMING_TEXT_MESSAGE and INCOMING_VOICE_MESSAGE,
 * "mailId" for MESSAGE_DELIVERED, and optional "title" and "body" for the notification. Each kind
 * becomes its Const.ACTION_* broadcast inside the app, and a notification when the app is not
 * showing it.
 */
class UniListenerService : FirebaseMessagingService() {

    /**
     * Data messages without a "kind" key are dropped with no broadcast and no notification. The
     * whole data map is logged before that check.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        logging("ULS: push $data")
        val kind = data["kind"] ?: return
        handlePush(this, kind, data)
    }

    /**
     * setPackage makes the UPDATE_PUSHTOKEN broadcast explicit to this app, so only its own
     * receivers get it. keepToken runs before the broadcast is sent.
     */
    override fun onNewToken(token: String) {
        logging("ULS: new token")
        SiriusMessagingRemoteConfig.keepToken(token)
        sendBroadcast(Intent(Const.UPDATE_PUSHTOKEN).setPackage(packageName))
    }

    companion object {
        private const val TAG = "ULS"
        const val CHANNEL_ID = "sirius_push"
        /**
         * State code that sendActualStates reports for the device-admin check.
         */
        const val STATE_ADMIN_RIGHTS = 2103

        /**
         * Maps the server's kind strings to in-app broadcast actions. A kind missing here makes
         * handlePush return before doing anything, so a new push kind needs an entry.
         */
        val KIND_ACTIONS = mapOf(
            "GAME_NEW_TASK" to Const.ACTION_GAME_NEW_TASK,
            "GAME_TASK_CANCELLED" to Const.ACTION_GAME_TASK_CANCELLED,
            "GAME_TASK_DECLINED" to Const.ACTION_GAME_TASK_DECLINED,
            "GAME_TASK_CONFIRMED" to Const.ACTION_GAME_TASK_CONFIRMED,
            "GAME_DAYDREAM_CONFIRMED" to Const.ACTION_GAME_DAYDREAM_CONFIRMED,
            "GAME_DAYDREAM_DECLINED" to Const.ACTION_GAME_DAYDREAM_DECLINED,
            "GAME_DAYDREAM_FULFILLED" to Const.ACTION_GAME_DAYDREAM_FULFILLED,
            "INCOMING_TEXT_MESSAGE" to Const.ACTION_INCOMING_TEXT_MESSAGE,
            "INCOMING_VOICE_MESSAGE" to Const.ACTION_INCOMING_VOICE_MESSAGE,
            "MESSAGE_DELIVERED" to Const.ACTION_MESSAGE_DELIVERED,
            "ALL_MESSAGES_READED" to Const.ACTION_ALL_MESSAGES_READED,
            "DEVICE_DELETED" to Const.ACTION_DEVICE_DELETED,
            "ALERT_SENT" to Const.ACTION_ALERT_SENT
        )

        /**
         * Sends the kind's broadcast with the extras its receivers read, then the notification.
         */
        fun handlePush(context: Context, kind: String, data: Map<String, String>) {
            val action = KIND_ACTIONS[kind] ?: return
            // The whole push as JSON. It becomes the "text" extra for the GAME_* kinds and the
            // "data" extra of the notification's tap intent.
            val json = JSONObject(data)
            val intent = Intent(action).setPackage(context.packageName)
            // A body sent in the push wins. Otherwise a branch below may fill it from the payload,
            // and a body still null at the end means no notification is posted.
            var body: String? = data["body"]
            var chat = false
            when (action) {
                Const.ACTION_INCOMING_TEXT_MESSAGE, Const.ACTION_INCOMING_VOICE_MESSAGE -> {
                    chat = true
                    // A chat push without a "mail" key returns here, before any broadcast or
                    // notification.
                    val mail = VoiceMailRec.fromJson(JSONObject(data["mail"] ?: return))
                    // Voice mail travels as the parsed object in the "mail" extra, and its
                    // duration label is the default body. Text mail sends only its text.
                    if (mail.isVoice()) {
                        intent.putExtra("mail", mail)
                        if (body == null) body = mail.durationLabel
                    } else {
                        intent.putExtra("text", mail.text)
                        if (body == null) body = mail.text
                    }
                }
                // A missing or non-numeric mailId arrives as 0: "42" gives 42L, while "abc" or no
                // key gives 0L.
                Const.ACTION_MESSAGE_DELIVERED -> intent.putExtra("mailId", data["mailId"]?.toLongOrNull() ?: 0L)
                // These actions carry no extras; the action itself is the whole message.
                Const.ACTION_ALL_MESSAGES_READED, Const.ACTION_DEVICE_DELETED, Const.ACTION_ALERT_SENT -> {}
                else -> {
                    // For GAME_* kinds, receivers get the whole push as a JSON string. The default
                    // body is the name field of the first of task, finishedTask or daydream that
                    // is present.
                    intent.putExtra("text", json.toString())
                    if (body == null) body = nameOf(data["task"] ?: data["finishedTask"] ?: data["daydream"])
                }
            }
            context.sendBroadcast(intent)
            if (body == null) return
            // A chat push counts as showing only when the chat screen is on, so a text message
            // that arrives while the app is open on another screen still notifies. Other kinds
            // never notify while the app is in the foreground.
            val showing = isAppInForeground(context) && (!chat || Prefs.instance()!!.isChatOnScreen)
            // Without a "title" key, the app name is used as the title.
            if (!showing) postNotification(context, data["title"] ?: context.getString(R.string.app_name), body, json.toString())
        }

        /**
         * Returns the name field of a JSON object string, or null when the input is null, is not
         * valid JSON, or has no name or an empty one. For example, {"name":"Bike"} gives "Bike"
         * and {"id":1} gives null.
         */
        private fun nameOf(obj: String?): String? {
            return try {
                JSONObject(obj ?: return null).optString("name").ifEmpty { null }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Checks only this app's own process entry. A null process list counts as not in the
         * foreground.
         */
        private fun isAppInForeground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return am.runningAppProcesses?.any {
                it.processName == context.packageName &&
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            } == true
        }

        /**
         * Notification channels exist only from Android O. The channel is created on the first
         * call, and later calls find it and just return the manager.
         */
        private fun ensureChannel(context: Context): NotificationManager {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null)
                nm.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
            return nm
        }

        /**
         * Uses the app's launcher icon when the manifest gives one (a non-zero resource id), and a
         * platform chat icon otherwise.
         */
        private fun smallIcon(context: Context): Int =
            context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat

        /**
         * A tap opens MainActivity with the push as its "data" extra, which navigateOnResume reads.
         */
        private fun postNotification(context: Context, title: String, body: String, data: String) {
            val nm = ensureChannel(context)
            // The id serves as both the notification id and the PendingIntent request code. With
            // FLAG_UPDATE_CURRENT, two notifications sharing a request code would share one
            // intent, and tapping the older one would open the newer push's data.
            val id = NotificationIDGenerator.getInstance()!!.next()
            // NEW_TASK is needed because the start comes from a non-activity context. CLEAR_TOP
            // removes any activities stacked above an existing MainActivity.
            val open = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("data", data)
            // Android 12 and later require PendingIntents to declare mutability; this one is
            // immutable.
            val pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon(context))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build()
            nm.notify(id, notification)
        }

        /**
         * Posts a green, colorized notification whose text is the given string resource. It has no
         * tap intent, so a tap only clears it, and each call takes a new id, so earlier ones stay.
         */
        @JvmStatic
        fun makeColorNotification(resId: Int) {
            val context = BaseApp.applicationContext()
            val nm = ensureChannel(context)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon(context))
                .setColor(ContextCompat.getColor(context, R.color.tigrowGreen))
                .setColorized(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(resId))
                .setAutoCancel(true)
                .build()
            nm.notify(NotificationIDGenerator.getInstance()!!.next(), notification)
        }

        /**
         * Reports the app-list consent (2101) and the device-admin state (2103): "0" OK, "1" alert.
         */
        @JvmStatic
        fun sendActualStates() {
            val prefs = Prefs.instance()!!
            // Nothing is sent until an imei is stored.
            val imei = prefs.imei ?: return
            val context = BaseApp.applicationContext()
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            // Admin counts as active when any active admin component belongs to this package. A
            // null admin list counts as not active.
            val admin = dpm.activeAdmins?.any { it.packageName == context.packageName } == true
            // Example: app access granted and no admin gives "0" for 2101 and "1" for 2103.
            val states = JSONArray()
                .put(JSONObject().put("code", 2101).put("name", "APPLIST_PERMISSION_ALERT")
                    .put("value", if (prefs.appAccessGranted) "0" else "1"))
                .put(JSONObject().put("code", STATE_ADMIN_RIGHTS).put("name", "ADMIN_RIGHTS_ALERT")
                    .put("value", if (admin) "0" else "1"))
            val sender = PacketSender(imei)
            // The packet is sent once. The callback only logs the outcome, so a failed send is not
            // retried here.
            sender.sendPacket(sender.makePacket(JSONObject().put("state_data", JSONObject().put("states", states))),
                object : PacketSender.IPacketSenderCallback {
                    override fun onFinish(success: Boolean, packet: JSONObject?) {
                        logging("ULS: states sent: $success")
                    }
                })
        }

        /**
         * Logs to logcat and, while the developer switch is on, appends to files/uls.log.
         */
        @JvmStatic
        fun logging(msg: String) {
            // Logcat gets every message, even when Prefs is unavailable or file logging is off.
            Log.d(TAG, msg)
            try {
                if (!Prefs.instance()!!.loggingEnabled) return
                // Locale.US keeps the timestamp digits ASCII whatever the device locale. Any
                // failure to write is logged to logcat and otherwise ignored.
                val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()) + " " + msg + "\n"
                File(BaseApp.applicationContext().filesDir, "uls.log").appendText(line)
            } catch (e: Exception) {
                Log.d(TAG, e.toString())
            }
        }
    }
}
