/*
 * Model for one chat message: a text or voice message with an optional image, along with the
 * labels the list adapter displays. fromJson builds entries from server JSON, text() builds a
 * local outgoing or incoming text message, and the tsLabel constructor builds a placeholder row
 * that carries only a label. image is transient, so it is not serialized with the rest.
 */
package kz.alletia.siriuschat.entity.chat;

import android.graphics.Bitmap;
import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.Date;

import kz.alletia.siriuschat.MyBaseApp;
import kz.alletia.siriuschat.view.adapter.ChatMessageListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceMailRec  implements Serializable {
    public Long id;
    public Date ts;
    public int duration;

    public String tsDay;

    public int idSticker;
    public boolean isSticker;

    /**
     * Default label "ts"; fromJson and text() replace it with a formatted time.
     */
    public String tsLabel = "ts";
    public String durationLabel = null;
    public boolean inbound;
    public String text;
    public boolean playing = false;
    public boolean loading = false;

    public String imageName;

    public transient Bitmap image;
    public boolean delivered = false;
    public boolean readed = false;
    public ChatMessageListAdapter.ViewHolder viewHolder;

    public Long tsLong;

    public VoiceMailRec(){}

    public VoiceMailRec(Long id, Date ts, boolean inbound, String text){
        this.id = id;
        this.ts = ts;
        this.inbound = inbound;
        this.text = text;
        // duration has not been assigned yet at this point, so this constructor leaves
        // durationLabel null.
        if (duration > 0)
            durationLabel = formatDuration(duration);
    }

    public VoiceMailRec(String tsLabel){
        this.id = 0L;
        this.ts = new Date(0);
        this.tsLabel = tsLabel;
        this.text = "text";
    }

    /**
     * Converts milliseconds to "m:ss" with whole seconds. For example, 125000 gives s=125, min=2,
     * sec=5, so "2:05". Values under 1000 also give "0:00", because s comes out as 0.
     */
    public static String formatDuration(long dur){
        if (dur < 1)
            return "0:00";
        long s = dur / 1000;
        int min = (int)(s / 60);
        int sec = (int)(s % 60);
        String ss = sec > 9 ? sec+"" : "0"+sec;

        return min+":"+ss;
    }

    public boolean isVoice(){
        // Text is null only when the JSON had no "text" key, and such entries count as voice
        // messages.
        return text == null;
    }

    public static VoiceMailRec fromJson ( JSONObject j) throws JSONException {
        VoiceMailRec rec = new VoiceMailRec();
        // mailId, ts, duration and inbound are required, and getLong, getInt and getBoolean throw
        // JSONException if they are missing. text and imageName default to null, and delivered and
        // readed default to false.
        rec.id = j.getLong("mailId");
        rec.ts = new Date(j.getLong("ts"));
        rec.tsDay = DateUtils.formatDateTime(MyBaseApp.getContext(), j.getLong("ts"), DateUtils.FORMAT_SHOW_DATE ) ;

        rec.isSticker = false;

        rec.duration = j.getInt("duration");
        rec.durationLabel = formatDuration(rec.duration);
        rec.inbound = j.getBoolean("inbound");
        rec.text = j.has("text") ? j.getString("text") : null;
        rec.imageName = j.has("imageName") ? j.getString("imageName") : null;
        rec.tsLong = j.getLong("ts");
        // The time label shows one second before ts. A timestamp in the future is shown as the
        // current time instead.
        long tstime = rec.ts.after(new Date()) ? new Date().getTime() : (rec.ts.getTime() -1000l);
        rec.tsLabel = DateUtils.formatDateTime(MyBaseApp.getContext(), tstime, DateUtils.FORMAT_SHOW_TIME);
        rec.delivered = j.has("delivered") ? j.getBoolean("delivered") : false;
        rec.readed = j.has("readed") ? j.getBoolean("readed") : false;

        return rec;
    }

    public static VoiceMailRec text(boolean inbound, String text){
        VoiceMailRec rec = new VoiceMailRec();
        rec.ts = new Date();
        // The id is the creation time in milliseconds, so two messages created in the same
        // millisecond get the same id.
        rec.id = rec.ts.getTime();
        rec.duration = 0;
        rec.inbound = inbound;
        rec.text = text;
        rec.imageName = null;
        long tstime = rec.ts.after(new Date()) ? new Date().getTime() : (rec.ts.getTime() -1000l);
        rec.tsLabel = DateUtils.formatDateTime(MyBaseApp.getContext(), tstime, DateUtils.FORMAT_SHOW_TIME);

        return rec;
    }
}
