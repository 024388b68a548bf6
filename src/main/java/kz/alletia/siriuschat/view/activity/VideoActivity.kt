/*
 * Plays one video, whose address comes as the "uri" string extra, and closes the screen when
 * playback ends or the stop hint is tapped. onCreate only parses the address and sets the layout.
 * onResume calls prepareVideo every time, so the views, controller and listeners are wired again
 * and the source is set again after each return to the foreground.
 */
package kz.alletia.siriuschat.view.activity

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import kz.alletia.siriuschat.R

class  VideoActivity : AppCompatActivity() {

    lateinit var context: Context
    /**
     * Parsed once in onCreate, so it is already set when the first onResume runs prepareVideo.
     */
    lateinit var uri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = this
        uri = Uri.parse(this.intent.getStringExtra("uri"))

        setContentView(R.layout.activity_video)
    }

    override fun onResume() {
        super.onResume()
        prepareVideo()
    }


    private fun prepareVideo() {
        val stopVideoHint = findViewById<ImageView>(R.id.stopVideoHint)
        val dreamFrame = findViewById<FrameLayout>(R.id.videoDreamFrame)
        val videoView = findViewById<VideoView>(R.id.videoView)
        dreamFrame.visibility = View.VISIBLE
        videoView.setVideoURI(uri)
        // A new controller is built on each resume and replaces the one from the previous call.
        val mediaController = MediaController(context);
        mediaController.setBackgroundColor(Color.WHITE)
        mediaController.visibility = View.VISIBLE
        videoView.setMediaController(mediaController)
        videoView.seekTo(1);
        videoView.requestFocus();
        videoView.isContextClickable = false
        // Playback starts only in the prepared callback, once the source given to setVideoURI is
        // ready.
        videoView.setOnPreparedListener {
            videoView.start()
        }
        stopVideoHint.setOnClickListener {
            // Both exits detach the controller before finishing the activity.
            videoView.setMediaController(null)
            finish()
        }
        videoView.setOnCompletionListener {
            videoView.setMediaController(null)
            finish()
        }
    }
}
