/*
 * Adds a single view to the window manager that ignores input and removes it on a timer. Its input
 * comes through the static bundle rather than the start intent. A repeated start replaces the
 * current view, and onDestroy cancels the pending stop before removing the view.
 */
package kz.alletia.siriuschat.view.overlay

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

/**
 * Shows a hint layout over the system settings screens. The caller puts the layout id, gravity, x
 * offset and display time (ms) into [bundle] before starting the service; the hint is removed
 * after that time or when the service stops.
 */
class OverlayService : Service() {

    /**
     * Static and shared by every start; a start with no bundle stops the service at once.
     */
    companion object {
        @JvmField
        var bundle: Bundle? = null
    }

    private var overlay: View? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val b = bundle ?: run { stopSelf(); return START_NOT_STICKY }
        // A repeated start first removes the view from the previous start, so only one hint is
        // shown at a time.
        removeOverlay()
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        // TYPE_APPLICATION_OVERLAY is required from Android 8.0 on; older versions use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        // Not focusable and not touchable, so touches pass through to the settings screen beneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
        // Missing keys read as 0; a layout id of 0 fails to inflate and ends in the catch below.
        params.gravity = b.getInt("gravity")
        params.x = b.getInt("x")
        try {
            // Adding the view can fail, for example without the overlay permission; the service
            // then stops without showing anything.
            val view = LayoutInflater.from(this).inflate(b.getInt("layout"), null)
            wm.addView(view, params)
            overlay = view
        } catch (e: Exception) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A missing time reads as 0, so the service stops on the next pass of the main loop.
        handler.postDelayed({ stopSelf() }, b.getLong("time"))
        // START_NOT_STICKY means a killed process does not restart the service, so the hint is not
        // shown again.
        return START_NOT_STICKY
    }

    private fun removeOverlay() {
        // Errors from removing a view that is already detached are ignored, and overlay is cleared
        // either way.
        overlay?.let {
            try {
                (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it)
            } catch (e: Exception) {
            }
        }
        overlay = null
    }

    override fun onDestroy() {
        // Cancels the pending stop so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        removeOverlay()
        super.onDestroy()
    }
}
