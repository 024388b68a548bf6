/*
 * Holds one chat message, text or voice, together with its display labels; it is Serializable.
 * fromJson builds a record from a JSON object. text() builds a new text message stamped with the
 * current time. The tsDay constructor builds a record whose tsLabel carries a day string given by
 * the caller. formatDuration turns milliseconds into an m:ss label.
 */
package kz.alletia.siriuschat.view.adapter

import android.graphics.Bitmap
import android.text.format.DateUtils
import java.io.Serializable
import java.util.Date
import kz.alletia.siriuschat.BaseApp
import org.json.JSONException
import org.json.JSONObject

class VoiceMailRec : Serializable {

    var playing = false
    var loading = false
    var id: Long? = null
    var ts: Date? = null
    var tsDay: String? = null
    var duration: Int = 0
    var durationLabel: String? = null
    var text: String? = null
    var inbound = false
    var tsLabel = "ts"
    var tsLong: Long?  = null
    var delivered = false
    var readed = false
    var idSticker = 0
    var isSticker = false
    var imageName: String? = null
    /**
     * Transient keeps the Bitmap out of Java serialization, so a deserialized record has image set
     * to null.
     */
    @Transient
    var image: Bitmap? = null

    var viewHolder: ChatMessageListAdapter.ViewHolder? = null

    constructor()

    constructor(
        id: Long?, ts: Date?,
        inbound: Boolean,
        text: String?
    ) {
        this.id = id
        this.ts = ts
        this.inbound = inbound
        this.text = text
        if (duration > 0) this.durationLabel = formatDuration(duration.toLong())
    }

    /**
     * Text is set to a non-null value, so isVoice returns false for these records.
     */
    constructor(tsDay: String) {
        this.id = 0L
        this.ts = Date(0)
        this.tsLabel = tsDay
        this.text = "text"
    }

    fun isVoice(): Boolean {
        return text == null
    }

    companion object {

        /**
         * Takes milliseconds, and values below 1 give 0:00. Example: 65000 gives 1 minute 5
         * seconds, printed as 1:05, because seconds under 10 get a leading zero.
         */
        fun formatDuration(duration: Long): String {
            if (duration < 1) return "0:00"
            val minutes = (duration / 1000 / 60).toInt()
            val seconds = (duration / 1000 % 60).toInt()
            return "$minutes:" + if (seconds > 9) "$seconds" else "0$seconds"
        }

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): VoiceMailRec {
            val rec = VoiceMailRec()
            rec.id = json.getLong("mailId")
            rec.ts = Date(json.getLong("ts"))
            rec.tsDay = DateUtils.formatDateTime(
                BaseApp.applicationContext(),
                json.getLong("ts"),
                DateUtils.FORMAT_SHOW_DATE
            )
            rec.isSticker = false
            rec.duration = json.getInt("duration")
            rec.durationLabel = formatDuration(rec.duration.toLong())
            rec.inbound = json.getBoolean("inbound")
            rec.text = if (json.has("text")) json.getString("text") else null
            rec.imageName = if (json.has("imageName")) json.getString("imageName") else null
            rec.tsLong = json.getLong("ts")
            // A timestamp in the future is clamped to now. Otherwise one second is subtracted, so
            // a ts of 10:00:00.4 is shown as 9:59.
            rec.tsLabel = DateUtils.formatDateTime(
                BaseApp.applicationContext(),
                if (rec.ts!!.after(Date())) Date().time else rec.ts!!.time - 1000,
                DateUtils.FORMAT_SHOW_TIME
            )
            rec.delivered = json.has("delivered") && json.getBoolean("delivered")
            rec.readed = json.has("readed") && json.getBoolean("readed")
            return rec
        }

        fun text(
            inbound: Boolean,
            text: String?
        ): VoiceMailRec {

            val rec = VoiceMailRec()

            rec.ts = Date()
            // The id is the creation time in epoch milliseconds, so two messages created in the
            // same millisecond get the same id.
            rec.id = rec.ts!!.time
            rec.duration = 0
            rec.inbound = inbound
            rec.text = text
            rec.imageName = null
            rec.tsLabel = DateUtils.formatDateTime(
                BaseApp.applicationContext(),
                if (rec.ts!!.after(Date())) Date().time else rec.ts!!.time - 1000,
                DateUtils.FORMAT_SHOW_TIME
            )

            return rec
        }
    }
}
