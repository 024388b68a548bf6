package kz.alletia.siriuschat

import android.Manifest
import android.view.MotionEvent
import android.view.View
import java.io.File
import java.net.URL
import java.util.TimeZone
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.adapter.ChatMessageListAdapter
import kz.alletia.siriuschat.view.adapter.VoiceMailRec
import kz.alletia.siriuschat.view.fragment.ChatFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The chat as MainActivity opens it from the top bar, against the stand-in store.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    companion object {
        const val IMEI = "350000000000001"

        /**
         * A blocking GET on the test thread that returns the response body as text.
         */
        fun http(path: String): String = URL("http://127.0.0.1:8080$path").readText()

        fun mails(): JSONArray =
            JSONObject(http("/state")).getJSONObject("devices").getJSONObject(IMEI).getJSONArray("mails")

        /**
         * Polls because the app's network calls finish on other threads. Each round drains the
         * main looper so posted callbacks run, then checks cond, and sleeps 20 ms between rounds
         * until timeoutMs has passed.
         */
        fun until(what: String, timeoutMs: Long = 30000, cond: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                ShadowLooper.idleMainLooper()
                if (cond()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }

        /** A registered device on the stand-in, past intro and permissions, MainActivity started. */
        fun openMain(): MainActivity {
            StubServer.start()
            http("/reset")
            StubServer.useLocalBackend()
            // Setting imei, intro and permsChecked keeps MainActivity open instead of sending it
            // to the intro, registration or permissions screen.
            Prefs.instance()!!.apply { imei = IMEI; intro = true; permsChecked = true; keyboardHeight = 600 }
            return Robolectric.buildActivity(MainActivity::class.java).setup().get()
        }

        fun openChat(main: MainActivity): ChatFragment {
            main.binding.topPanel.binding.mainButtonChat.performClick()
            ShadowLooper.idleMainLooper()
            return main.supportFragmentManager.findFragmentByTag("Chat") as ChatFragment
        }

        fun items(chat: ChatFragment): List<VoiceMailRec> =
            (chat.binding.messagesListView.adapter as ChatMessageListAdapter).getItems()

        /**
         * Items with id 0 are the day separator rows, as the ordering test shows, so this keeps
         * only the messages.
         */
        fun messagesOnly(chat: ChatFragment) = items(chat).filter { it.id != 0L }
    }

    /**
     * The default zone is saved so a test that changes it cannot carry that change into later
     * tests.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun press(chat: ChatFragment, action: Int, x: Float) {
        // y stays at 10 and only x changes, since moving left along the button is what cancels a
        // recording.
        val e = MotionEvent.obtain(0, 0, action, x, 10f, 0)
        chat.binding.btnRecordVoice.dispatchTouchEvent(e)
        e.recycle()
    }

    private fun grantMic() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)

    /**
     * The path where the recorder output is expected, in the app's cache directory.
     */
    private fun recordingFile() = File(BaseApp.applicationContext().cacheDir, "voicemail." + Const.RECORDING_FORMAT)

    @Test
    fun openingChatShowsHistoryAndMarksAllRead() {
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        val shown = messagesOnly(chat)
        assertTrue(shown[0].text!!.startsWith("Привет"))
        assertTrue(shown[1].isVoice())
        // History messages come back with inbound false, while the user's own sent message below
        // has inbound true.
        assertFalse(shown.any { it.inbound })
        until("all marked read") { (0 until mails().length()).all { mails().getJSONObject(it).getBoolean("readed") } }
    }

    @Test
    fun sentTextAppearsAsMineWithTimeAndDeliveredMark() {
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        // The surrounding spaces check that the text is trimmed before it is sent and shown.
        chat.binding.teMessage.setText("  hello  ")
        chat.binding.btnSendText.performClick()
        until("sent text") { messagesOnly(chat).last().text == "hello" }
        val mine = messagesOnly(chat).last()
        assertTrue(mine.inbound)
        assertTrue(mine.tsLabel.contains(":"))
        val list = chat.binding.messagesListView
        // Binding the last row fills its viewHolder so the delivered mark can be inspected.
        chat.binding.messagesListView.adapter.getView(items(chat).size - 1, null, list)
        assertEquals(View.VISIBLE, mine.viewHolder!!.checkDelivered!!.visibility)
        assertEquals("hello", mails().getJSONObject(mails().length() - 1).getString("text"))
    }

    @Test
    fun stickerIsSentAsTextAndShownAsSticker() {
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        // Position 2 of the sticker grid: the server must receive the text {{2}}, and the app must
        // show it as sticker 2.
        chat.binding.stickerTable.performItemClick(null, 2, 2L)
        until("sticker") { messagesOnly(chat).last().isSticker }
        assertEquals(2, messagesOnly(chat).last().idSticker)
        assertEquals("{{2}}", mails().getJSONObject(mails().length() - 1).getString("text"))
    }

    @Test
    fun heldRecordingIsSentAsVoiceWithDuration() {
        grantMic()
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        press(chat, MotionEvent.ACTION_DOWN, 400f)
        assertEquals(View.VISIBLE, chat.binding.timerPane.visibility)
        // MediaRecorder is shadowed and writes nothing: put the recorder's output in its file.
        val audio = ByteArray(8000) { (it % 251).toByte() }
        recordingFile().writeBytes(audio)
        // The button is held for just over a second. The short-recording test below releases at
        // once and expects nothing to be sent.
        Thread.sleep(1100)
        press(chat, MotionEvent.ACTION_UP, 400f)
        until("voice sent") { messagesOnly(chat).size == 3 }
        val voice = messagesOnly(chat).last()
        assertTrue(voice.isVoice() && voice.inbound && voice.duration > 0)
        assertEquals(VoiceMailRec.formatDuration(voice.duration.toLong()), voice.durationLabel)
        val sent = mails().getJSONObject(mails().length() - 1)
        // The server must receive exactly the bytes of the file, Base64-encoded without line
        // breaks.
        assertEquals(android.util.Base64.encodeToString(audio, android.util.Base64.NO_WRAP), sent.getString("audio"))
    }

    @Test
    fun voiceMessageIsFetchedOnDemandPlayedAndStopped() {
        // The shadowed player reports a 2000 ms length for every source with no preparation delay,
        // so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        val pos = items(chat).indexOfFirst { it.id != 0L && it.isVoice() }
        val voice = items(chat)[pos]
        val file = File(Utils.getVoiceMailFilePath(voice, Const.PLAYING_FORMAT))
        // Deleting the cached file makes the play button download it before it plays.
        file.delete()
        val list = chat.binding.messagesListView
        list.adapter.getView(pos, null, list)
        voice.viewHolder!!.btnPlay!!.performClick()
        until("playing") { voice.playing }
        assertTrue(file.length() > 0)
        // Binding the row again shows the playing state in its buttons.
        list.adapter.getView(pos, null, list)
        assertEquals(View.VISIBLE, voice.viewHolder!!.btnStop!!.visibility)
        voice.viewHolder!!.btnStop!!.performClick()
        assertFalse(voice.playing)
    }

    /**
     * The seed's text is an hour old and its voice half an hour: in a zone where it is now 00:45
     * they fall on yesterday and today.
     */
    @Test
    fun historyIsOldestFirstWithADaySeparatorAboveEachDay() {
        // Minutes since UTC midnight. The offset makes local time 00:45. For example, at 14:30 UTC
        // (870) the offset is -825, which is below -720, so it becomes 615, giving GMT+10:15. The
        // result always lies between -720 and 720.
        val nowMin = ((System.currentTimeMillis() / 60000) % 1440).toInt()
        var offset = 45 - nowMin
        if (offset < -720) offset += 1440
        val abs = Math.abs(offset)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (offset < 0) "-" else "+", abs / 60, abs % 60)))
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        // Separator rows become their label in brackets and messages become their kind, so one
        // comparison checks both the order and the day labels.
        val rows = items(chat).map { if (it.id == 0L) "[" + it.tsLabel + "]" else if (it.isVoice()) "voice" else "text" }
        val ctx = BaseApp.applicationContext()
        assertEquals(listOf("[" + ctx.getString(R.string.abc_yesterday) + "]", "text",
            "[" + ctx.getString(R.string.abc_today) + "]", "voice"), rows)
    }

    @Test
    fun recordingShorterThanASecondIsNotSent() {
        grantMic()
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        press(chat, MotionEvent.ACTION_DOWN, 400f)
        recordingFile().writeBytes(ByteArray(4000))
        press(chat, MotionEvent.ACTION_UP, 400f)
        // Gives any background send time to reach the server before the count is taken.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        // Still only the two history messages, so nothing was sent.
        assertEquals(2, mails().length())
        assertEquals(View.GONE, chat.binding.timerPane.visibility)
    }

    @Test
    fun slidingLeftCancelsTheRecording() {
        grantMic()
        val chat = openChat(openMain())
        until("history") { messagesOnly(chat).size == 2 }
        press(chat, MotionEvent.ACTION_DOWN, 400f)
        recordingFile().writeBytes(ByteArray(8000))
        Thread.sleep(1100)
        // Moving from x 400 to 300 keeps the recording going; moving on to 100 cancels it and
        // hides the timer.
        press(chat, MotionEvent.ACTION_MOVE, 300f)
        assertEquals(View.VISIBLE, chat.binding.timerPane.visibility)
        press(chat, MotionEvent.ACTION_MOVE, 100f)
        assertEquals(View.GONE, chat.binding.timerPane.visibility)
        press(chat, MotionEvent.ACTION_UP, 100f)
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(2, mails().length())
    }
}
