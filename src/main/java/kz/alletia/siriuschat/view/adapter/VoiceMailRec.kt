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
     * Excluded from Java serialization, so a deserialized record has a null image.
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
     * Makes a row labelled by tsDay. The placeholder text keeps isVoice() false.
     */
    constructor(tsDay: String) {
        this.id = 0L
        this.ts = Date(0)
        this.tsLabel = tsDay
        this.text = "text"
    }

    /**
     * A record with no text counts as a voice message.
     */
    fun isVoice(): Boolean {
        return text == null
    }

    companion object {

        /**
         * Input is milliseconds: 65000 gives "1:05", 3600000 gives "60:00", and anything below 1
         * gives "0:00".
         */
        fun formatDuration(duration: Long): String {
            if (duration < 1) return "0:00"
            val minutes = (duration / 1000 / 60).toInt()
            val seconds = (duration / 1000 % 60).toInt()
            return "$minutes:" + if (seconds > 9) "$seconds" else "0$seconds"
        }

        /**
         * mailId, ts, duration and inbound are required and throw JSONException when missing. text
         * and imageName may be absent, and delivered and readed default to false.
         */
        @Throws(JSONException::class)
        fun fromJson(o: JSONObject): VoiceMailRec {
            val m = VoiceMailRec()
            m.id = o.getLong("mailId")
            m.ts = Date(o.getLong("ts"))
            m.tsDay = DateUtils.formatDateTime(
                BaseApp.applicationContext(),
                o.getLong("ts"),
                DateUtils.FORMAT_SHOW_DATE
            )
            m.isSticker = false
            m.duration = o.getInt("duration")
            m.durationLabel = formatDuration(m.duration.toLong())
            m.inbound = o.getBoolean("inbound")
            m.text = if (o.has("text")) o.getString("text") else null
            m.imageName = if (o.has("imageName")) o.getString("imageName") else null
            m.tsLong = o.getLong("ts")
            // Future timestamps are clamped to now. Others are shown one second early, so
            // 12:00:00.500 falls in the 11:59 minute.
            m.tsLabel = DateUtils.formatDateTime(
                BaseApp.applicationContext(),
                if (m.ts!!.after(Date())) Date().time else m.ts!!.time - 1000,
                DateUtils.FORMAT_SHOW_TIME
            )
            m.delivered = o.has("delivered") && o.getBoolean("delivered")
            m.readed = o.has("readed") && o.getBoolean("readed")
            return m
        }

        fun text(
            inbound: Boolean,
            text: String?
        ): VoiceMailRec {

            val m = VoiceMailRec()

            m.ts = Date()
            // The creation time in milliseconds doubles as the id.
            m.id = m.ts!!.time
            m.duration = 0
            m.inbound = inbound
            m.text = text
            m.imageName = null
            m.tsLabel = DateUtils.formatDateTime(
                BaseApp.applicationContext(),
                if (m.ts!!.after(Date())) Date().time else m.ts!!.time - 1000,
                DateUtils.FORMAT_SHOW_TIME
            )

            return m
        }
    }
}
