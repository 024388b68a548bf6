/*
 * Runs the chat screen. It loads the recent history from the server and sends text, stickers and
 * voice recordings. It also plays voice mails, downloading each audio file first when it is not on
 * disk. Every server request is a JSON command built by packetSender; its callback appends the
 * echoed record to the adapter, or rebuilds the message list. While the fragment is resumed, a
 * broadcast receiver appends incoming messages and updates delivered and read flags on the shared
 * messages list. On the first run, the keyboard height is measured from layout passes and stored
 * in Prefs. That height gives the pixel offsets used to slide the sticker panel and the message
 * list up and down.
 */
package kz.alletia.siriuschat.view.fragment

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.Const
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.FragmentChatBinding
import kz.alletia.siriuschat.push.NotificationIDGenerator
import kz.alletia.siriuschat.push.PacketSender
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.adapter.ChatMessageListAdapter
import kz.alletia.siriuschat.view.adapter.StickerAdapter
import kz.alletia.siriuschat.view.adapter.VoiceMailRec
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.ChatEditText

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements PlayerActionListener so the adapter's play and stop controls call back into
 * onPlayClick and onStopClick with the tapped record.
 */
class ChatFragment : BaseFragment(), ChatMessageListAdapter.PlayerActionListener {
    //repository
    lateinit var repository: Repository

    //viewModel
    private lateinit var viewModel: ViewModel

    //binding
    lateinit var binding: FragmentChatBinding

    private var btnSendText: ImageButton? = null

    private var btnRecordVoice: ImageButton? = null

    private var btnSticker: ImageButton? = null

    /**
     * Non-null only while a voice mail is playing; stopPlayback stops, releases and clears it, and
     * the playing timer skips its tick when it is null.
     */
    private var mPlayer: MediaPlayer? = null

    /**
     * Non-null from startVoiceRecording until stopRecording; once it is null the recording timer
     * task stops refreshing the timer label.
     */
    private var mRecorder: MediaRecorder? = null

    /**
     * Set in onResume and cleared in onPause, so incoming broadcasts are handled only while the
     * chat is on screen.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Backs the adapter; reloadMessages swaps in a new list and a new adapter, and the receiver
     * changes delivered and read flags on the entries of whichever list is current.
     */
    private var messages: MutableList<VoiceMailRec> = mutableListOf()

    private var adapter: ChatMessageListAdapter? = null

    /**
     * Ticks every 100 ms during playback to move the progress bar of playingViewHolder.
     */
    private var playingTimer: Timer? = null

    /**
     * Ticks every 500 ms during recording to refresh the elapsed-time label.
     */
    private var recordingTimer: Timer? = null

    /**
     * Start time of the current recording; sendVoiceMessage takes now minus this as the duration
     * and drops anything under 1000 ms.
     */
    private var recordingTs: Date = Date()

    /**
     * Row whose progress bar the playing timer updates; set in onPlayClick before playback starts.
     */
    private var playingViewHolder: ChatMessageListAdapter.ViewHolder? = null

    /**
     * Mail whose playing flag stopPlayback clears; it is kept even while the mail is still
     * downloading.
     */
    private var playbackVoiceMail: VoiceMailRec? = null

    /**
     * Cache-directory path that every recording overwrites; startVoiceRecording deletes it first
     * and sendVoiceMessage reads it back.
     */
    private var tempVoiceMailFileName: String? = null

    /**
     * Null when Prefs holds no imei; the sticker, text, history, read-mark and audio-download
     * requests return early in that case.
     */
    private var packetSender: PacketSender? = null

    /**
     * Exclusive upper bound for sticker ids; a "{{n}}" text becomes a sticker only when 0 <= n <
     * stickerCount.
     */
    var stickerCount = 0

    /**
     * File names under assets/previews, decoded in the same order into the drawables of the
     * sticker grid.
     */
    var previews: Array<String>? = null


    var imm: InputMethodManager? = null


    /**
     * Bottom of the visible frame, recorded before the keyboard is forced open on the first run; 0
     * until then.
     */
    var keypadYPos = 0

    /**
     * Travel of the sticker panel in dp; updateDpOffsets subtracts the keyboard and bar sizes from
     * it.
     */
    var translationStickers: Int = 350

    /**
     * Height in dp subtracted when computing the open offset of the chat panel.
     */
    var bottomBarChat = 83

    var bottomBarHide = 74

    /**
     * Pixel translationY of chatPanel when the sticker panel is open; set by updateDpOffsets.
     */
    var chatPanelOpen = 0

    /**
     * Negative pixel translationY that lifts the message list together with the open panel.
     */
    var messagesOpen = 0

    /**
     * Pixel translationY of the closed panel, 350 dp scaled by density.
     */
    var chatPanelClose = 0

    /**
     * Stays 0, so closing returns the message list to its layout position.
     */
    var messagesClose = 0

    /**
     * Display density, used to convert between dp values and pixel translations.
     */
    var density: Float = 0F

    /**
     * Application context used for system services, assets, the cache directory and receiver
     * registration.
     */
    var appContext: Context = BaseApp.applicationContext()



    /**
     * X position of the finger at ACTION_DOWN on the record button; the slide-to-cancel distance
     * is measured from it.
     */
    private var downX = 0f
    /**
     * Set once a recording has been cancelled by sliding or stopped at the maximum duration, so
     * later MOVE events and the final UP neither move the pane nor send.
     */
    private var ignoreSlide = false

    /**
     * Takes the ViewModel from the host activity, so it is shared with that activity; throws when
     * the fragment has no activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()
        viewModel = activity?.run {
            ViewModelProvider(this).get(ViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * Inflates with the fragment's own layoutInflater and does not attach the view to the
     * container; the fragment framework adds the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentChatBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Listeners are attached before setUpChat, which may focus the text field and open the
     * keyboard during the first run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setUpChat()
        imm = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Prepares the packet sender, the temp recording path, the sticker assets and both adapters,
     * then restores or measures the keyboard height that drives the panel offsets.
     */
    private fun setUpChat(){
        tryToSetupPacketSender()
        // Each new recording is written to this one file in the cache directory.
        tempVoiceMailFileName = appContext.cacheDir.absolutePath + "/voicemail." + Const.RECORDING_FORMAT

        val assetsManager = appContext.assets
        try {
            previews = assetsManager.list("previews")
            stickers = assetsManager.list("stickers")
            // stickerCount bounds the sticker ids accepted from "{{n}}" texts. If listing fails it
            // stays 0, and no text is shown as a sticker.
            stickerCount = stickers!!.size
        } catch (e: IOException) {
            e.printStackTrace()
        }


        val previewDrawables = loadImageFromAsset(previews)
        // Starts on the empty list; reloadMessages later replaces both the list and the adapter.
        adapter = ChatMessageListAdapter(appContext, messages, this)
        binding.messagesListView.adapter = adapter


        val metrics = resources.displayMetrics
        density = metrics.density
        // Set here so the closed offset exists even before the keyboard height is known.
        chatPanelClose = (350 * density).toInt()

        imm = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Values saved by an earlier run; 0 means that quantity has not been measured yet.
        keyboardHeight = Prefs.instance()!!.keyboardHeight
        rBottom = Prefs.instance()!!.rBottom
        Log.d("Kestrio", ":::: stored keyboardHeight=" + keyboardHeight)

        val mainContainer = binding.chatRootView

        if (keyboardHeight == 0) {
            // Runs on every layout pass until keyboardHeight and keypadYPos are both known.
            // keypadYPos is the visible bottom before the keyboard opens, so screenHeight minus it
            // is the gap with no keyboard, and a larger gap means the keyboard is now on screen.
            // Example: screen 2000 px, keypadYPos 1900 and visible bottom 1300 give bottomGap 700
            // against noKeyboardGap 100, so 700 is stored as the keyboard height.
            mainContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (keyboardHeight != 0 && keypadYPos != 0) {
                    return@addOnGlobalLayoutListener
                }
                val r = Rect()
                //r will be populated with the coordinates of your view that area still visible.
                mainContainer.getWindowVisibleDisplayFrame(r)
                val screenHeight = mainContainer.rootView.height
                val bottomGap = screenHeight - r.bottom
                val noKeyboardGap = screenHeight - keypadYPos
                try {
                    // The keyboard is on screen: store its height, switch to ADJUST_NOTHING so
                    // later keyboard openings no longer resize the layout, hide the keyboard and
                    // compute the panel offsets.
                    if (bottomGap > noKeyboardGap) {
                        keyboardHeight = bottomGap
                        Prefs.instance()!!.keyboardHeight = keyboardHeight


                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                        imm!!.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        binding.teMessage.clearFocus()

                        updateDpOffsets()
                    } else if (rBottom == 0) {
                        rBottom = screenHeight - r.bottom
                        Prefs.instance()!!.rBottom = rBottom
                    }
                } catch (e: Exception) {
                    Log.d("Kestrio", e.message.toString())
                }
                Log.d("Kestrio", ":::: keyboardHeight=" + keyboardHeight
                                + ", r.bottom=" + r.bottom
                                + ", r.top=" + r.top
                                + ", screen=" + screenHeight)
            }
        }

        // First run: record the visible bottom with no keyboard, then allow resizing and focus the
        // text field so the layout listener can see the frame shrink once the keyboard appears.
        if (keyboardHeight == 0) {
            val r = Rect()
            //r will be populated with the coordinates of your view that area still visible.
            mainContainer.getWindowVisibleDisplayFrame(r)
            keypadYPos = r.bottom
            Log.d("Kestrio", ":::: keypadYPos=$keypadYPos")
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.teMessage.requestFocus()
        } else {
            // Height already stored, so the offsets are computed at once and nothing is measured.
            updateDpOffsets()
        }


        // Touching the history hides the keyboard and closes the sticker panel; returning false
        // leaves scrolling to the list.
        binding.messagesListView.setOnTouchListener(OnTouchListener { view, motionEvent ->
            hideStickerPanel(binding.messagesListView)
            false
        })


        val stickerAdapter = StickerAdapter(appContext, previewDrawables)
        binding.stickerTable.adapter = stickerAdapter
        // Builds the text "{{id}}" from the id passed by the grid, which receivers and the history
        // turn back into a sticker.
        binding.stickerTable.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, id ->

            Log.d("Kestrio", id.toString())

            stickerAdapter.getItem(position)

            try {

                // stickers are sent as text in the form {{id}}
                val msg = "{{$id}}"
                if (msg.length < 1 || packetSender == null)
                    return@OnItemClickListener

                val cmd = JSONObject()
                val messageData = JSONObject()
                cmd.put("message_data", messageData)
                messageData.put("text", msg)
                val packet = packetSender!!.makePacket(cmd)

                // Input stays locked while the packet is in flight; the callback unlocks it on
                // success and on failure.
                lockInput(true)
                packetSender!!.sendPacket(packet, object : PacketSender.IPacketSenderCallback {
                    override fun onFinish(success: Boolean, packet: JSONObject?) {
                        Log.d("Kestrio", "========== success: $success")
                        Log.d("Kestrio", if (packet == null) "" else packet!!.toString())
                        lockInput(false)
                        if (success) {
                            // Clears the text field and shows the record button again.
                            setInitialState()
                            try {
                                val data = packet!!.getJSONObject("data")
                                Log.d("Kestrio", "=====$data")
                                val mail = data.getJSONObject("mail")
                                // The server echoes the stored mail; appendSticker parses its id
                                // and adds it to the list.
                                appendSticker(mail)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }

                })

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }



    /**
     * Opens each named file under assets/previews, decodes it and closes the stream. An
     * IOException ends the loop and returns the drawables decoded so far, so the grid can hold
     * fewer items than names.
     */
    private fun loadImageFromAsset(previews: Array<String>?): MutableList<Drawable> {
        val previewDrawables: MutableList<Drawable> = ArrayList()
        try {
            val assetManager = appContext.assets

            for (i in previews!!.indices) {
                val ims: InputStream = assetManager.open("previews/" + previews[i])
                // load image as Drawable

                val d = Drawable.createFromStream(ims, null)
                ims.close()
                previewDrawables.add(d!!)
            }

        } catch (ex: IOException) {
            Log.d("Kestrio", ex.toString())
        }
        return previewDrawables

    }



    /**
     * Turns the keyboard height into panel offsets. Example: keyboardHeight 700 px, density 2.0
     * and rBottom 0 give keyboardInDP 350 and chatPanelOpenInDP 350 - 350 - 83 + 0 = -83.
     * messagesOpenInDP is then 350 - (-83) = 433, so chatPanelOpen is -166 px and messagesOpen is
     * -866 px.
     */
    private fun updateDpOffsets() {

        keyboardInDP = (keyboardHeight / density).toInt()

        chatPanelOpenInDP = translationStickers - keyboardInDP - bottomBarChat + rBottom

        messagesOpenInDP = translationStickers - chatPanelOpenInDP


        chatPanelOpen = (chatPanelOpenInDP * density).toInt()
        chatPanelClose = (350 * density).toInt()
        messagesOpen = -1 * ((messagesOpenInDP * density).toInt())
        // The sticker grid's bottom padding is one tenth of the keyboard height in pixels, e.g. 70
        // px for 700.
        val stickerPadding = keyboardHeight / 10
        Log.d("Kestrio", ":::: padding " +
                stickerPadding + ", " +
                keyboardHeight + ", " +
                rBottom + ", " +
                "dens:" + density +
                "messageOpen: " + messagesOpen + "chatPO: " + chatPanelOpen)
        binding.stickerTable.setPadding(0, 0, 0, stickerPadding)

    }

    private fun setListeners() {
        // The dismiss callback only logs; panel state is not changed here.
        binding.teMessage.setKeyboardDismissEvent(object : ChatEditText.KeyboardDismissEvent {
            override fun onDismiss(editText: EditText) {
                Log.d("Kestrio", ":::: keyboard dismissed")
            }
        })
        // Touching the text field moves the panel to its open position above the keyboard;
        // returning false lets the field still take focus and place the cursor.
        binding.teMessage.setOnTouchListener(OnTouchListener { v, _ ->
            showStickerPanel()
            false
        })

        // An empty field shows the record button, and any text shows the send button instead.
        binding.teMessage.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 0) {
                    setInitialState()
                } else {
                    setTextingState()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Brings the keyboard back and swaps the keyboard icon for the sticker icon.
        binding.btnKeyboard.setOnClickListener {
            if (imm != null) {
                binding.teMessage.requestFocus()
                imm!!.showSoftInput(binding.teMessage, InputMethodManager.SHOW_IMPLICIT)
                binding.btnStickers.setVisibility(ImageButton.VISIBLE)
                binding.btnKeyboard.setVisibility(ImageButton.INVISIBLE)
            }
        }

        binding.btnStickers.setOnClickListener {
            toggleStickerPanel()
        }

        // Both buttons call onSendClick, which sends only non-blank text; recording itself is
        // driven by the touch listener below.
        binding.btnRecordVoice.setOnClickListener {
            onSendClick(view)
        }

        binding.btnSendText.setOnClickListener {
            onSendClick(view)
        }

        // Press and hold records. Lifting the finger sends the recording, and sliding left by more
        // than MAX_OFFSET cancels it.
        binding.btnRecordVoice.setOnTouchListener(OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ignoreSlide = false
                downX = event.x
                startVoiceRecording()
                return@OnTouchListener false
            }
            // Lifting the finger puts the pane back in place at full opacity, and sends unless the
            // slide cancelled the recording or it was already sent at maximum duration.
            if (MotionEvent.ACTION_UP == event.action) {
                val params = binding.timerPane.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = 0
                binding.timerPane.layoutParams = params
                Utils.applyAlpha(binding.timerPane, 1.0f)
                if (!ignoreSlide) sendVoiceMessage()
                return@OnTouchListener true
            }
            // dX is how far the finger moved left of downX, and only leftward moves act. Example:
            // downX 400 and x 300 give dX 100, a left margin of -30 and alpha 0.3 + (100 - 40) *
            // 0.007 = 0.72. Alpha falls to 0.3 at dX 250.
            if (MotionEvent.ACTION_MOVE == event.action && !ignoreSlide) {
                val x = event.x
                val dX = downX - x
                if (Math.abs(dX) > 0 && dX > 0) {
                    val params = binding.timerPane.layoutParams as ConstraintLayout.LayoutParams
                    // Past MAX_OFFSET the recording is dropped, the pane is shown opaque, and
                    // ignoreSlide makes the rest of the gesture do nothing.
                    if (dX > MAX_OFFSET) {
                        ignoreSlide = true
                        params.leftMargin = 9
                        Utils.applyAlpha(binding.timerPane, 1.0f)
                        cancelRecording()
                    } else {
                        params.leftMargin = (-dX * SLIDE_FOLLOW_FACTOR).toInt()
                        Utils.applyAlpha(
                            binding.timerPane,
                            (0.3 + (100 - 0.4f * dX) * 0.007).toFloat()
                        )
                    }
                    binding.timerPane.layoutParams = params
                }
                return@OnTouchListener true
            }
            false
        })


    }

    /**
     * Always hides the keyboard; if the panel is open, it slides the panel and the list back over
     * 350 ms. chatPanelStatus turns false only when the animation ends.
     */
    private fun hideStickerPanel(v: View) {
        if (imm != null) {
            imm!!.hideSoftInputFromWindow(v.windowToken, 0)
        }
        if (chatPanelStatus) {

            binding.btnStickers.setVisibility(ImageButton.VISIBLE)
            binding.btnKeyboard.setVisibility(ImageButton.INVISIBLE)

            binding.chatMessages.animate().setDuration(350)
                .setInterpolator(DecelerateInterpolator(1.5f))
                .translationY(messagesClose.toFloat())
            binding.chatPanel.animate().setDuration(350)
                .setInterpolator(DecelerateInterpolator(1.5f))
                .translationY(chatPanelClose.toFloat())
                .withEndAction(Runnable {
                    chatPanelStatus = false
                })
        }
    }

    /**
     * Slides the panel and the list to their open offsets; the flag becomes true only when the
     * animation ends, so a second touch during the animation starts the same animation again.
     */
    private fun showStickerPanel() {
        binding.btnStickers.setVisibility(ImageButton.VISIBLE)
        binding.btnKeyboard.setVisibility(ImageButton.INVISIBLE)
        if(!chatPanelStatus) {
            binding.chatMessages.animate().setDuration(350)
                .setInterpolator(DecelerateInterpolator(1.5f))
                .translationY(messagesOpen.toFloat())
            binding.chatPanel.animate().setDuration(350)
                .setInterpolator(DecelerateInterpolator(1.5f))
                .translationY(chatPanelOpen.toFloat())
                .withEndAction(Runnable {
                    chatPanelStatus = true
                })
        }
    }

    /**
     * There are three cases. If the panel is open and the field has focus, only the keyboard is
     * hidden, revealing the stickers beneath. If the panel is closed, it slides open. Otherwise it
     * slides closed. The visible icon always offers the opposite mode.
     */
    private fun toggleStickerPanel() {
        if (chatPanelStatus && binding.teMessage.hasFocus()) {
            if (imm != null) {
                binding.teMessage.clearFocus()
                imm!!.hideSoftInputFromWindow(binding.teMessage.windowToken, 0)

                binding.btnStickers.setVisibility(ImageButton.INVISIBLE)
                binding.btnKeyboard.setVisibility(ImageButton.VISIBLE)
                chatPanelStatus = true
            }
        } else {
            if (!chatPanelStatus) {
                binding.btnStickers.setVisibility(ImageButton.INVISIBLE)
                binding.btnKeyboard.setVisibility(ImageButton.VISIBLE)

                binding.chatMessages.animate().setDuration(350)
                    .setInterpolator(DecelerateInterpolator(1.5f))
                    .translationY(messagesOpen.toFloat())
                binding.chatPanel.animate().setDuration(350)
                    .setInterpolator(DecelerateInterpolator(1.5f))
                    .translationY(chatPanelOpen.toFloat())
                    .withEndAction(Runnable {
                        chatPanelStatus = true
                    })
            } else {
                binding.btnStickers.setVisibility(ImageButton.VISIBLE)
                binding.btnKeyboard.setVisibility(ImageButton.INVISIBLE)
                binding.chatMessages.animate().setDuration(350)
                    .setInterpolator(DecelerateInterpolator(1.5f))
                    .translationY(messagesClose.toFloat())

                binding.chatPanel.animate().setDuration(350)
                    .setInterpolator(DecelerateInterpolator(1.5f))
                    .translationY(chatPanelClose.toFloat())
                    .withEndAction(Runnable {
                        chatPanelStatus = false
                    })
            }
        }
    }



    /**
     * Idle state: the text is cleared and enabled, the timer pane is hidden and the record button
     * replaces the send button.
     */
    private fun setInitialState() {
        binding.teMessage.text!!.clear()
        binding.timerPane.visibility = View.GONE
        binding.teMessage.visibility = View.VISIBLE
        binding.btnRecordVoice.visibility = View.VISIBLE
        binding.btnSendText.visibility = View.INVISIBLE
        binding.btnStickers.visibility = View.VISIBLE
        binding.teMessage.setEnabled(true)
    }

    /**
     * Shown while the field holds text: the send button replaces the record button.
     */
    private fun setTextingState() {
        binding.timerPane.visibility = View.GONE
        binding.teMessage.setVisibility(View.VISIBLE)
        binding.btnRecordVoice.setVisibility(View.INVISIBLE)
        binding.btnSendText.setVisibility(View.VISIBLE)
    }

    private fun setStickerState() {
        binding.timerPane.setVisibility(View.GONE)
        binding.teMessage.setVisibility(View.VISIBLE)
        binding.btnRecordVoice.setVisibility(View.INVISIBLE)
        binding.btnSendText.setVisibility(View.VISIBLE)
        binding.stickerTable.setVisibility(View.VISIBLE)
    }

    /**
     * Restarts the elapsed time and shows the timer pane in place of the text field while
     * recording.
     */
    private fun setRecordingState() {
        recordingTs = Date()
        updateVoiceRecordingProgress()
        binding.timerPane.setVisibility(View.VISIBLE)
        binding.teMessage.setVisibility(View.GONE)
        binding.btnRecordVoice.setVisibility(View.VISIBLE)
        binding.btnSendText.setVisibility(View.INVISIBLE)
    }

    /**
     * Disables the text field, the send, record and sticker buttons while a request is in flight.
     */
    private fun lockInput(lock: Boolean) {
        binding.teMessage.setEnabled(!lock)
        binding.btnSendText.setEnabled(!lock)
        binding.btnRecordVoice.setEnabled(!lock)
        binding.btnStickers.setEnabled(!lock)
    }

     /**
      * Stops and releases the recorder without sending; the temp file stays until the next
      * recording deletes it.
      */
     fun cancelRecording() {
        lockInput(false)
        stopRecording()
        setInitialState()
    }

    /**
     * First tick after 100 ms and then every 500 ms on the timer thread, so the label update is
     * posted to the UI thread; ticks after the recorder is cleared do nothing.
     */
    private fun startRecordingTimer() {
        recordingTimer = Timer()
        recordingTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (mRecorder == null)
                    return
                val hostActivity = getActivity()
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(Runnable { updateVoiceRecordingProgress() })
                }
            }
        }, 100, 500)
    }

    private fun updateVoiceRecordingProgress() {

        // Elapsed milliseconds since recordingTs, formatted by VoiceMailRec.formatDuration.
        binding.lbTimer.text = VoiceMailRec.formatDuration(Date().getTime() - recordingTs.getTime())
    }

    /**
     * Returns without recording when the microphone permission is missing; in that case the
     * request dialog is shown instead. Otherwise it stops any playback and earlier recording, then
     * records mono AAC at 22050 Hz into an MPEG-4 file at the temp path. Any failure releases the
     * recorder and returns to the idle state.
     */
    private fun startVoiceRecording() {
        if (!requireRecordingPermissions())
            return
        stopPlayback()
        stopRecording()
        mRecorder = MediaRecorder()
        mRecorder!!.reset()
        mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mRecorder!!.setAudioEncodingBitRate(264000)
        mRecorder!!.setAudioSamplingRate(22050)
        mRecorder!!.setAudioChannels(1)
        try {
            File(tempVoiceMailFileName!!).delete()
            mRecorder!!.setOutputFile(tempVoiceMailFileName)
            mRecorder!!.setMaxDuration(Const.MAX_RECORDING_DURATION)
            // When Const.MAX_RECORDING_DURATION is reached, the recording is sent at once;
            // ignoreSlide stops the finger's later UP from sending it again.
            mRecorder!!.setOnInfoListener(MediaRecorder.OnInfoListener { _, what, _ ->
                if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
                    ignoreSlide = true
                    stopRecording()
                    sendVoiceMessage()
                }
            })
            mRecorder!!.prepare()
            mRecorder!!.start()
            // Set after start so the measured duration covers only the time actually recorded.
            recordingTs = Date()
            setRecordingState()
            startRecordingTimer()
            updateVoiceRecordingProgress()
        } catch (e: Exception) {
            e.printStackTrace()
            stopRecording()
            setInitialState()
            lockInput(false)
        }
    }

    /**
     * Storage permissions are asked for only up to API level 32 (S_V2); on newer versions this
     * returns true. When a request is made it returns false, and EasyPermissions calls the
     * annotated method again after the request code's permissions are granted.
     */
    @AfterPermissionGranted(RC_PLAY_PERMISSIONS) private fun requirePlayPermissions(): Boolean {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            val perms =
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(appContext, *perms)) {
                return true
            }
            EasyPermissions.requestPermissions(this, getString(
                R.string.abc_perm_need_storage_for_playing), RC_PLAY_PERMISSIONS, *perms)
            return false
        }
        return true
    }

    /**
     * Returns true when RECORD_AUDIO is held; otherwise starts the permission request and returns
     * false, so the current press records nothing.
     */
    @AfterPermissionGranted(RC_RECORD_PERMISSIONS)
    private fun requireRecordingPermissions(): Boolean {
        val perms = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (EasyPermissions.hasPermissions(appContext, *perms)) {
            return true
        }
        EasyPermissions.requestPermissions(this, getString(R.string.abc_perm_mic_for_voice_messaging),
            RC_RECORD_PERMISSIONS, *perms)
        return false
    }

    /**
     * Tells the server that every message has been read; the result is only logged.
     */
    private fun markAllMessagesReaded() {
        if (packetSender == null)
            return
        try {
            val cmd = JSONObject()
            cmd.put("mark_all_readed", JSONObject())
            val packet = packetSender!!.makePacket(cmd)
            packetSender!!.sendPacket(packetSender!!.makePacket(cmd),
                object : PacketSender.IPacketSenderCallback {
                    override fun onFinish(success: Boolean, packet: JSONObject?) {
                        Log.d("Kestrio", " ====== markAllMessagesReaded: success: $success")

                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Calling it again when nothing is recording does nothing. stop() throws when no valid audio
     * was captured, such as after a very short press; that error is ignored so release still runs
     * and the recorder is cleared.
     */
    private fun stopRecording() {
        if (mRecorder != null) {
            try {
                mRecorder!!.stop()
            } catch (e: Exception) {
            }
            mRecorder!!.release()
            mRecorder = null
        }
        if (recordingTimer != null) {
            recordingTimer!!.cancel()
            recordingTimer = null
        }
    }

    /**
     * Cancels every notification id held by NotificationIDGenerator, so opening the chat clears
     * the message notifications.
     */
    private fun cancelNotifications() {
        val nmgr = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (id in NotificationIDGenerator.getInstance()!!.ids) {
            nmgr.cancel(id)
        }
    }

    /**
     * Stops whatever is playing first, then remembers this row so the playing timer moves its
     * progress bar.
     */
    override fun onPlayClick(dm: VoiceMailRec, v: View) {
        stopPlayback()
        playingViewHolder = dm.viewHolder
        startPlayback(dm)
    }

    /**
     * Plays the cached file at the path Utils derives from the mail and PLAYING_FORMAT; if no such
     * file exists, it downloads it first.
     */
    private fun startPlayback(mail: VoiceMailRec) {
        if (!requirePlayPermissions())
            return
        playbackVoiceMail = mail
        val audioFile = File(Utils.getVoiceMailFilePath(mail, Const.PLAYING_FORMAT))
        if (!audioFile.exists() || audioFile.isDirectory) { loadAudio(mail)
        } else playAudio(mail)
    }

    /**
     * Marks the mail as loading so the row can show it, then requests its audio by mailId and
     * format. The callback decodes the base64 audio and writes it to the path built from the
     * returned record. Then, on the UI thread, it clears loading and calls playAudio. On a failed
     * download the file is missing, so opening it throws and playAudio's catch stops playback.
     */
    private fun loadAudio(mail: VoiceMailRec) {
        try {
            if (packetSender == null)
                return

            mail.loading = true

            adapter!!.notifyDataSetChanged()

            val cmd = JSONObject()
            val audioData = JSONObject()
            cmd.put("audio_data", audioData)
            audioData.put("mailId", mail.id)
            audioData.put("format", Const.PLAYING_FORMAT)
            val packet = packetSender!!.makePacket(cmd)

            packetSender!!.sendPacket(packet, object : PacketSender.IPacketSenderCallback {
                override fun onFinish(success: Boolean, packet: JSONObject?) {
                    Log.d("Kestrio", "===== success: $success")

                    if (success) {
                        try {
                            val data = packet!!.getJSONObject("data")
                            val mailObj = data.getJSONObject("mail")
                            val mailRec = VoiceMailRec.fromJson(mailObj)
                            val buf = Base64.decode(mailObj.getString("audio"), Base64.NO_WRAP)
                            val audioFile = File(Utils.getVoiceMailFilePath(mailRec, Const.PLAYING_FORMAT))
                            audioFile.parentFile!!.mkdirs()
                            FileOutputStream(audioFile).use { output ->
                                output.write(buf, 0, buf.size)
                                output.flush()
                            }
                         } catch (e: Exception) {e.printStackTrace() }
                    }


                    mail.loading = false

                    val hostActivity = getActivity()
                    if (hostActivity != null)
                    hostActivity.runOnUiThread(Runnable {
                        adapter!!.notifyDataSetChanged()
                        playAudio(mail)
                    })
                }
            })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the timer before releasing the player so no tick reads a released player. Calling it
     * when nothing plays does nothing but clear playbackVoiceMail.
     */
    private fun stopPlayback() {
        if (playingTimer != null) {
            playingTimer!!.cancel()
            playingTimer = null
        }
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
        if (playbackVoiceMail != null) {
            playbackVoiceMail!!.playing = false
            if (adapter != null)
                adapter!!.notifyDataSetChanged()
        }
        playbackVoiceMail = null
    }

    /**
     * Returns early while the mail is still downloading, leaving playbackVoiceMail set; loadAudio
     * calls it again once the file is written.
     */
    private fun playAudio(mail: VoiceMailRec) {
        stopPlayback()
        playbackVoiceMail = mail
        if (mail.loading)
            return
        mPlayer = MediaPlayer()
        mPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try {
            val audioFile = File(Utils.getVoiceMailFilePath(mail, Const.PLAYING_FORMAT))
            val fis = FileInputStream(audioFile)
            // The data source is set from the file descriptor, and the completion listener resets
            // the row through stopPlayback.
            mPlayer!!.setDataSource(fis.fd)
            // The player keeps its own copy of the descriptor.
            fis.close()
            mPlayer!!.setOnCompletionListener { stopPlayback() }
            mPlayer!!.prepare()
            // The progress timer starts just before playback so the bar tracks from the first
            // tick.
            startPlayingTimer()
            mPlayer!!.start()
            mail.playing = true
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            stopPlayback()
            e.printStackTrace()
        }
    }

    /**
     * Every 100 ms, posted to the UI thread, it copies the player's current position in
     * milliseconds into the row's progress bar. Failures such as a missing row are swallowed.
     */
    private fun startPlayingTimer() {
        playingTimer = Timer()
        playingTimer!!.schedule(object : TimerTask() {
            override fun run() {
                val hostActivity = getActivity()
                if (hostActivity != null)
                    hostActivity.runOnUiThread(Runnable {
                        if (mPlayer != null) {
                            try {
                                playingViewHolder!!.progress!!.progress = mPlayer!!.currentPosition
                            } catch (e: Exception) {
                            }
                        }
                    })
            }
        }, 100, 100)
    }

    /**
     * Handles one action per broadcast. Text and voice messages are appended and marked read at
     * once. A delivery receipt flags the first record with a matching id, and a read receipt flags
     * every record. Device-deleted and alert-sent broadcasts are received but ignored. The
     * receiver is registered as not exported, so only this app's broadcasts reach it.
     */
    private fun registerReceiver() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action == Const.ACTION_INCOMING_TEXT_MESSAGE) {
                    val text = intent.getStringExtra("text")
                    val message = VoiceMailRec.text(false, text)
                    // Same "{{n}}" rule as in reloadMessages: a numeric id in range makes the text
                    // a sticker, and anything else stays plain text.
                    if (message.text != null && message.text!!.startsWith("{{")
                        && message.text!!.endsWith("}}")) try {
                        message.idSticker = message.text!!.replace("{{", "").replace("}}", "").toInt()
                        if (message.idSticker >= 0 && message.idSticker < stickerCount)
                            message.isSticker = true
                    } catch (ex: Exception) { }
                    adapter!!.appendMessage(message)
                    markAllMessagesReaded()
                    return
                }
                if (action == Const.ACTION_DEVICE_DELETED || action == Const.ACTION_ALERT_SENT) {
                    return
                }
                if (action == Const.ACTION_INCOMING_VOICE_MESSAGE) {
                    val mail = intent.getSerializableExtra("mail") as VoiceMailRec
                    adapter!!.appendMessage(mail)
                    markAllMessagesReaded()
                    return
                }
                if (action == Const.ACTION_MESSAGE_DELIVERED) {
                    // A missing extra yields 0, which marks nothing unless a record has id 0.
                    val mailId = intent.getLongExtra("mailId", 0)
                    for (rec in messages)
                        if (rec.id == mailId) {
                            rec.delivered = true
                            break
                        }
                    adapter!!.notifyDataSetChanged()
                    return
                }
                if (action == Const.ACTION_ALL_MESSAGES_READED) {
                    val mailId = intent.getLongExtra("mailId", 0)
                    for (rec in messages)
                        rec.readed = true
                    adapter!!.notifyDataSetChanged()
                    return
                }
            }
        }
        val filter = IntentFilter()

        filter.addAction(Const.ACTION_DEVICE_DELETED)
        filter.addAction(Const.ACTION_ALERT_SENT)
        filter.addAction(Const.ACTION_INCOMING_TEXT_MESSAGE)
        filter.addAction(Const.ACTION_INCOMING_VOICE_MESSAGE)
        filter.addAction(Const.ACTION_MESSAGE_DELIVERED)
        filter.addAction(Const.ACTION_ALL_MESSAGES_READED)
        ContextCompat.registerReceiver(appContext, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Flags the chat as visible in Prefs, starts listening for broadcasts, marks messages read,
     * clears notifications and reloads the history each time the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        Prefs.instance()!!.isChatOnScreen = true
        registerReceiver()
        markAllMessagesReaded()
        cancelNotifications()
        reloadMessages()
    }

    /**
     * Undoes onResume's registration and visibility flag, and releases the player and recorder so
     * neither keeps running in the background.
     */
    override fun onPause() {
        super.onPause()
        Prefs.instance()!!.isChatOnScreen = false
        if (broadcastReceiver != null) {
            appContext.unregisterReceiver(broadcastReceiver)
            broadcastReceiver = null
        }
        stopPlayback()
        stopRecording()

    }

    override fun onDestroy() {

        super.onDestroy()
    }

    /**
     * The adapter's stop control just ends playback, which also clears the row's playing flag.
     */
    override fun onStopClick(dm: VoiceMailRec, v: View) {
        stopPlayback()
    }

    /**
     * The duration is measured before the recorder is stopped; recordings under 1000 ms are
     * dropped without a request. Otherwise it reads the whole temp file, base64-encodes it, and
     * sends it with RECORDING_FORMAT. On success, the echoed mail is appended on the UI thread.
     */
    fun sendVoiceMessage() {
        val duration = Date().time - recordingTs.time
        stopRecording()
        setInitialState()
        if (duration < 1000) {
            Log.d("Kestrio", ">>> Voice sending aborted due to small duration")
            return
        }

        lockInput(true)

        val f = File(tempVoiceMailFileName!!)
        try {
            BufferedInputStream(FileInputStream(f)).use { input ->
                val buf = ByteArray(input.available())
                input.read(buf)
                val audio = Base64.encodeToString(buf, Base64.NO_WRAP)
                val cmd = JSONObject()
                val messageData = JSONObject()
                cmd.put("message_data", messageData)
                messageData.put("format", Const.RECORDING_FORMAT)
                messageData.put("audio", audio)
                val packet = packetSender!!.makePacket(cmd)

                setInitialState()
                lockInput(true)


                packetSender!!.sendPacket(packet, object : PacketSender.IPacketSenderCallback {
                    override fun onFinish(success: Boolean, packet: JSONObject?) {
                        Log.d("Kestrio", "===== success: $success")

                        lockInput(false)

                        if (success) {
                            try {
                                val data = packet!!.getJSONObject("data")
                                val mailObj = data.getJSONObject("mail")
                                val mail = VoiceMailRec.fromJson(mailObj)
                                val activity = getActivity()
                                if (activity != null)
                                    activity.runOnUiThread(Runnable {
                                        adapter!!.appendMessage(mail)
                                        adapter!!.notifyDataSetChanged()
                                    })
                            } catch (e: Exception) { e.printStackTrace() }

                        }

                    }
                })

            }
        } catch (e: Exception) {
            // Any failure while reading or packing, including a null packetSender, just unlocks
            // input.
            e.printStackTrace()
            lockInput(false)
        }
    }


    /**
     * Requests the latest 30 messages with their text, then rebuilds the list oldest first with
     * day-separator rows.
     */
    fun reloadMessages() {
        try {
            if (packetSender == null)
                return

            val cmd = JSONObject()
            val historyData: JSONObject = JSONObject()
            cmd.put("message_history_data", historyData)
            historyData.put("limit", 30)

            historyData.put("withText", true)
            val packet = packetSender!!.makePacket(cmd)

            packetSender!!.sendPacket(packet, object : PacketSender.IPacketSenderCallback {
                override fun onFinish(success: Boolean, packet: JSONObject?) {

                    if (success) try {

                        val data = packet!!.getJSONObject("data")
                        val list = data.getJSONArray("list")

                        messages = ArrayList()

                        // Midnight today, and 24 hours earlier, bound the "today" and "yesterday"
                        // labels.
                        val currentTime: Calendar = Calendar.getInstance()
                        currentTime.set(Calendar.HOUR_OF_DAY, 0)
                        currentTime.set(Calendar.MINUTE, 0)
                        currentTime.set(Calendar.SECOND, 0)
                        val todayMillis: Long = currentTime.timeInMillis
                        currentTime.add(Calendar.DATE, -1)
                        val yesterdayMillis: Long = currentTime.timeInMillis
                        var lastDay: String = DateUtils.formatDateTime(
                            BaseApp.applicationContext(),
                            todayMillis,
                            DateUtils.FORMAT_SHOW_DATE
                        )
                        var lastTs = todayMillis


                        // the list comes newest first; day separators are inserted before reversing
                        for (k in 0 until list.length()) {
                            val lastIndex =
                                list.length() - 1

                            val mailObj = list.getJSONObject(k)

                            val mail = VoiceMailRec.fromJson(
                                mailObj
                            )

                            // Stickers travel as text "{{n}}": "{{12}}" becomes idSticker 12 and
                            // is shown as a sticker only when 0 <= n < stickerCount. Inner text that
                            // is not a number throws, and the message stays plain text.
                            if (mail.text != null && mail.text!!.startsWith("{{")
                                && mail.text!!.endsWith("}}")) try {
                                mail.idSticker = mail.text!!.replace("{{", "").replace("}}", "").toInt()
                                if (mail.idSticker >= 0 && mail.idSticker < stickerCount)
                                    mail.isSticker = true
                            } catch (e: Exception) { }

                            // A separator is added whenever the day changes, and never before the
                            // first message. It is labeled by the previous, newer message's day.
                            // Example, newest first: A and B today, then C yesterday. This gives
                            // A, B, Today, C, Yesterday, which reversal turns into Yesterday, C,
                            // Today, B, A.
                            if (mail.tsDay != lastDay && k != 0 ) {

                                // Older days keep the tsDay text of the newer message; only today
                                // and yesterday get the localized words.
                                if (lastTs >= todayMillis) lastDay = getString(R.string.abc_today)
                                if (lastTs >= yesterdayMillis && lastTs < todayMillis) lastDay = getString(R.string.abc_yesterday)


                                val recInfo: VoiceMailRec = VoiceMailRec(lastDay)
                                messages.add(recInfo)

                            }

                            messages.add(mail)
                            lastDay = mail.tsDay!!
                            lastTs = mail.tsLong!!
                            // After the oldest message, one more separator labels its own day, so
                            // the top of the reversed list starts with a header.
                            if (k == lastIndex) {
                                if (lastTs >= todayMillis) lastDay = getString(R.string.abc_today)
                                if (lastTs >= yesterdayMillis && lastTs < todayMillis) lastDay = getString(R.string.abc_yesterday)

                                val recLast: VoiceMailRec = VoiceMailRec(lastDay)
                                messages.add(recLast)
                                break
                            }


                        }
                        // Reversing puts the oldest message first, and each separator lands above
                        // the messages of its day.
                        Collections.reverse(messages)
                        // A new adapter is built over the new list, replacing the one set up in
                        // setUpChat.
                        adapter = ChatMessageListAdapter(appContext, messages, this@ChatFragment)

                        binding.messagesListView.adapter = adapter


                    } catch (e: Exception) { e.printStackTrace() }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the sender from the imei stored in Prefs; without one packetSender stays null and
     * requests are skipped.
     */
    fun tryToSetupPacketSender() {
        val imei = Prefs.instance()!!.imei
        if (imei != null) {
            packetSender = PacketSender(imei)
        }
    }

    /**
     * Adds a sticker echoed by the server; its text "{{n}}" becomes idSticker n, and it is shown
     * as a sticker only when n is below stickerCount.
     */
    fun appendSticker(mailObj: JSONObject?) {
        try {
            val mail = VoiceMailRec.fromJson(mailObj!!)
            mail.idSticker = mail.text!!.replace("{{", "").replace("}}", "").toInt()
            if (mail.idSticker >= 0 && mail.idSticker < stickerCount)
                mail.isSticker = true
            adapter!!.appendMessage(mail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a text message echoed by the server to the adapter.
     */
    fun appendMessage(mailObj: JSONObject?) {
        try {
            val mail = VoiceMailRec.fromJson(mailObj!!)
            adapter!!.appendMessage(mail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the keyboard up and sends the trimmed text. On success, the field is cleared, the
     * keyboard is shown again and the echoed mail is appended.
     */
    @Throws(JSONException::class)
    fun onSendClick(view: View?) {

        val te = binding.teMessage

        if (imm != null) {

            te.requestFocus()

            imm!!.showSoftInput(te, InputMethodManager.SHOW_IMPLICIT)


        }



        val s: String = te.text.toString()
        var start = 0
        var end = s.length - 1
        var startFound = false
        // Moves start forward past characters <= ' ', then moves end back the same way. For
        // example, "  hi \n" gives start 2 and end 3, so msg is "hi". Text made only of such
        // characters ends with start past end, and msg is empty.
        while (start <= end) {
            val c = s[if (startFound) end else start]
            if (!startFound) {
                if (c <= ' ') start++ else startFound = true
            } else {
                if (c <= ' ') end-- else break
            }
        }
        val msg = s.subSequence(start, end + 1).toString()
        // Blank text or a missing sender sends nothing and leaves the field as it is.
        if (msg.length < 1 || packetSender == null)
            return

        val cmd = JSONObject()
        val messageData = JSONObject()
        cmd.put("message_data", messageData)
        messageData.put("text", msg)
        val packet = packetSender!!.makePacket(cmd)

        lockInput(true)
        packetSender!!.sendPacket(packet, object : PacketSender.IPacketSenderCallback {
            override fun onFinish(success: Boolean, packet: JSONObject?) {
                Log.d("Kestrio", "========== success: $success")
                Log.d("Kestrio", if (packet == null) "" else packet!!.toString())

                lockInput(false)
                if (success) {

                    setInitialState()



                    if (imm != null) {

                        te.requestFocus()

                        imm!!.showSoftInput(te, InputMethodManager.SHOW_IMPLICIT)


                    }

                    try {
                        val data = packet!!.getJSONObject("data")
                        Log.d("Kestrio", "=====$data")
                        val mail = data.getJSONObject("mail")
                        appendMessage(mail)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }



    /**
     * The RC_ codes are the request codes passed to EasyPermissions. The slide constants set how
     * far the timer pane follows the finger and how far the finger must slide to cancel.
     */
    companion object {
        const val RC_PLAY_PERMISSIONS = 8120
        const val RC_RECORD_PERMISSIONS = 8121
        private const val SLIDE_FOLLOW_FACTOR = 0.3
        private const val MAX_OFFSET = 250.0f

        /**
         * Sticker file names under assets/stickers; kept in the companion, so every instance
         * shares the value set by the last setUpChat.
         */
        var stickers: Array<String>? = null

        const val RC_PERMISSIONS = 200
    }

    /**
     * Keyboard height in pixels; 0 until measured or restored from Prefs.
     */
    var keyboardHeight = 0
        /**
         * Open offset of the chat panel in dp, computed by updateDpOffsets and possibly negative.
         */
        var chatPanelOpenInDP = 0

    /**
     * Gap in pixels below the visible frame with no keyboard, measured once and stored in Prefs.
     */
    var rBottom = 0

    var messagesOpenInDP = 0

    /**
     * keyboardHeight converted to dp and truncated.
     */
    var keyboardInDP = 0

    /**
     * True once an open animation has finished, false once a close animation has;
     * toggleStickerPanel and hideStickerPanel choose their action from it.
     */
    var chatPanelStatus = false
}
