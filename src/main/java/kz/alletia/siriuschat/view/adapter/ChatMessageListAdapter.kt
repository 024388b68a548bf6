/*
 * Backs a chat list view with seven row kinds: a divider, plus stickers, voice messages and text
 * messages, each inbound or outbound. getItemViewType picks the kind from each VoiceMailRec, and
 * getView inflates or reuses the matching layout through a ViewHolder kept in the row's tag.
 * getView then fills in the timestamp, the text or duration, the sticker image, the play and stop
 * controls and the delivery marks. Play and stop taps reach onClick, which passes the record
 * stored in the button's tag to PlayerActionListener. Each list-changing method calls
 * notifyDataSetChanged so the list redraws.
 */
package kz.alletia.siriuschat.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.io.IOException
import java.io.InputStream
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.view.fragment.ChatFragment

class ChatMessageListAdapter(
        private val context: Context,
        private var list: MutableList<VoiceMailRec>,
        private val listener: PlayerActionListener?
) : BaseAdapter(), View.OnClickListener {

    interface PlayerActionListener {
        fun onPlayClick(dm: VoiceMailRec, v: View)
        fun onStopClick(dm: VoiceMailRec, v: View)
    }

    /**
     * View type codes 0 through 6; every code must stay below getViewTypeCount() (7), or the list
     * view cannot keep separate recycle pools per type.
     */
    private var INBOUND_TEXT = 0
    private val OUTBOUND_TEXT = 1
    private val INBOUND_VOICE = 2
    private val OUTBOUND_VOICE = 3
    private val DIVIDER = 4
    private val INBOUND_STICKER = 5
    private val OUTBOUND_STICKER = 6

    /**
     * Looks up row views once per inflated row. A field stays null when its layout lacks that id.
     * getView dereferences ts and text for every type, so each layout needs lbDate and
     * lbMessageText.
     */
    class ViewHolder(v: View) {
        var ts: TextView? = null
        var sticker: ImageView? = null
        var text: TextView? = null
        var btnPlay: View? = null
        var btnStop: View? = null
        var progress: ProgressBar? = null
        var checkDelivered: View? = null
        var checkReaded: View? = null

        init {
            ts = v.findViewById(R.id.lbDate)
            if (v.findViewById<View>(R.id.sticker) != null)
                sticker = v.findViewById(R.id.sticker)
            text = v.findViewById(R.id.lbMessageText)
            btnPlay = v.findViewById(R.id.btnPlay)
            btnStop = v.findViewById(R.id.btnStop)
            progress = v.findViewById(R.id.progress)
            checkDelivered = v.findViewById(R.id.check_delivered)
            checkReaded = v.findViewById(R.id.check_readed)
        }
    }

    /**
     * Returns null both for an empty list and when the first record's id is null.
     */
    fun getFirstId(): Long? {
        return if (list.isEmpty()) null else list[0].id
    }

    /**
     * Returns the adapter's own list, not a copy. After prependMessages replaces the field, a list
     * obtained earlier no longer follows the adapter.
     */
    fun getItems(): List<VoiceMailRec> {
        return list
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Positions at or past the end give null; a negative position still throws from the list.
     */
    override fun getItem(position: Int): VoiceMailRec? {
        if (position < list.size) {
            return list[position]
        }

        return null
    }

    /**
     * The id is the record's hashCode, or 0 past the end.
     */
    override fun getItemId(position: Int): Long {
        return if (position < list.size) {
            list[position].hashCode().toLong()
        } else {
            0
        }
    }

    /**
     * The checks run in a fixed order: id exactly 0 gives a divider, then stickers, then voice
     * when duration > 0, else text. For example, inbound with duration 12 gives INBOUND_VOICE, and
     * with duration 0 gives INBOUND_TEXT. A null id counts as a message. A position past the end
     * throws at the !!.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val id = item!!.id
        // An item with id 0 is a divider row
        if (id == null || id != 0L) {
            if (item.isSticker && item.inbound) {
                return INBOUND_STICKER
            }
            if (item.isSticker && !item.inbound) {
                return OUTBOUND_STICKER
            }
            val inbound = item.inbound
            val duration = item.duration

            if (inbound) {
                if (duration > 0) {
                    return INBOUND_VOICE
                }
                return INBOUND_TEXT
            }
            if (duration > 0) {
                return OUTBOUND_VOICE
            }
            return OUTBOUND_TEXT
        }

        return DIVIDER
    }

    /**
     * The list view hands back only a convertView of the same type, so the tag cast in each branch
     * finds the ViewHolder of a matching layout.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val type = getItemViewType(position)
        val inflater = LayoutInflater.from(context)

        var holder: ViewHolder? = null
        if (type == DIVIDER) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_chat_divider, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        } else if (type == INBOUND_STICKER) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_stickers_my, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        } else if (type == OUTBOUND_STICKER) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_stickers_theirs, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        } else if (type == INBOUND_VOICE) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_voice_message_my, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        } else if (type == OUTBOUND_VOICE) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_voice_message_theirs, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        } else if (type == INBOUND_TEXT) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_text_message_my, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_text_message_theirs, parent, false)
                holder = ViewHolder(convertView!!)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
        }

        val item = getItem(position)

        // The record keeps the holder of the row now showing it. When rows are recycled, the same
        // holder can later be set on another record.
        item!!.viewHolder = holder

        holder.ts!!.text = item.tsLabel

        // Voice messages show their duration label in the text field instead of message text.
        val text = if (item.isVoice()) item.durationLabel else item.text
        holder.text!!.text = text

        // Any failure while finding, opening or decoding the sticker clears the image instead of
        // breaking the row.
        if (item.isSticker) {
            try {
                val sticker = getStickerFromAsset(item.idSticker)
                holder.sticker!!.setImageDrawable(sticker)
            } catch (e: Exception) {
                // A missing sticker leaves the image empty
                holder.sticker!!.setImageDrawable(null)
            }
        }

        // Both buttons carry the record in their tag so onClick can forward it. Only one of play
        // or stop is visible at a time, and the progress bar shows while playing or loading.
        if (item.isVoice()) {
            holder.btnPlay!!.tag = item
            holder.btnPlay!!.setOnClickListener(this)
            holder.btnPlay!!.visibility = if (item.playing) View.INVISIBLE else View.VISIBLE
            holder.btnStop!!.tag = item
            holder.btnStop!!.setOnClickListener(this)
            holder.btnStop!!.visibility = if (item.playing) View.VISIBLE else View.INVISIBLE
            holder.progress!!.visibility = if (item.playing || item.loading) View.VISIBLE else View.INVISIBLE

            // While playing, the bar is determinate with max set to the duration. Otherwise it
            // resets to 0 and turns indeterminate when loading.
            if (item.playing) {
                holder.progress!!.isIndeterminate = false
                holder.progress!!.max = item.duration
            } else {
                holder.progress!!.progress = 0
                if (item.loading) {
                    holder.progress!!.isIndeterminate = true
                }
            }
        }

        // For inbound items, the delivered mark shows only until the item is read; after that the
        // read mark replaces it.
        if (item.inbound) {
            holder.checkDelivered!!.visibility = if (item.delivered && !item.readed) View.VISIBLE else View.INVISIBLE
            holder.checkReaded!!.visibility = if (item.readed) View.VISIBLE else View.INVISIBLE
        }

        return convertView!!
    }

    /**
     * Removes the first record equal to dm; does nothing to the list if there is none.
     */
    fun removeMessage(dm: VoiceMailRec) {
        list.remove(dm)
        notifyDataSetChanged()
    }

    /**
     * A null argument throws at the !! before the list changes.
     */
    fun appendMessages(list: List<VoiceMailRec>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * Builds a new list so the given records come before the existing ones; for example, [c]
     * prepended to [a, b] gives [c, a, b].
     */
    fun prependMessages(list: List<VoiceMailRec>?) {
        val newList = mutableListOf<VoiceMailRec>()
        newList.addAll(list!!)
        newList.addAll(this.list)
        this.list = newList
        notifyDataSetChanged()
    }

    /**
     * Adds one record at the end and refreshes the list.
     */
    fun appendMessage(m: VoiceMailRec) {
        list.add(m)
        notifyDataSetChanged()
    }

    /**
     * Opens the asset under stickers/ named by ChatFragment.stickers at index id. An IOException
     * leaves the stream null, so createFromStream returns null and d!! throws; getView catches
     * that and shows no image.
     */
    fun getStickerFromAsset(id: Int): Drawable {
        var stream: InputStream?
        try {
            stream = context.assets.open("stickers/" + ChatFragment.stickers!![id])
        } catch (e: IOException) {
            e.printStackTrace()
            stream = null
        }

        val d = Drawable.createFromStream(stream, null)
        stream?.close()
        return d!!
    }

    /**
     * Taps are ignored when no listener was given. The record comes from the tag that getView set
     * on the button, and the button's id selects play or stop.
     */
    override fun onClick(v: View) {
        if (listener == null) {
            return
        }
        val dm = v.tag as VoiceMailRec

        when (v.id) {
            R.id.btnPlay -> listener.onPlayClick(dm, v)
            R.id.btnStop -> listener.onStopClick(dm, v)
        }
    }

    /**
     * Must equal the number of distinct codes that getItemViewType can return (0–6).
     */
    override fun getViewTypeCount(): Int {
        return 7
    }
}
