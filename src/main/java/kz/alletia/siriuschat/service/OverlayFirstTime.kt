/*
 * Runs as a started service that adds one view to the WindowManager and removes it through
 * stopSelf and onDestroy. Each new start replaces the current view and restarts the timer.
 */
package kz.alletia.siriuschat.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.OverlayDataTransferBinding
import kz.alletia.siriuschat.databinding.OverlayFirsttimeBinding

/**
 * Hint window drawn over a system settings screen that a permission request has just opened.
 * The "svc" extra picks the hint: 2 background data transfer, 3 Xiaomi autostart, 5 Huawei
 * autostart. The hint goes on a button tap (autostart hints), after HINT_TIME ms, or when the
 * service is stopped.
 */
class OverlayFirstTime : Service() {
    private var overlay: View? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stopping the service is the single exit path. onDestroy then removes the view and cancels
     * the timer.
     */
    private val hide = Runnable { stopSelf() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeat start removes the old view first, so hints never stack.
        removeOverlay()
        val inflater = LayoutInflater.from(ContextThemeWrapper(this, R.style.AppTheme))
        // Any svc other than 2, including a missing extra or a null intent, shows the autostart
        // layout.
        overlay = when (intent?.getIntExtra("svc", 0)) {
            2 -> OverlayDataTransferBinding.inflate(inflater).also {
                it.titleText.setText(R.string.abc_perm_background_data_transfer)
            }.root
            else -> OverlayFirsttimeBinding.inflate(inflater).also {
                it.titleText.setText(R.string.overlay_autostart)
                it.button.setOnClickListener { stopSelf() }
            }.root
        }
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
        // The window is neither focusable nor touch-modal, so keys and touches outside the hint
        // still reach the settings screen underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.START
        // x shifts the window 20 pixels in from the start edge.
        params.x = 20
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(overlay, params)
        // Cancelling before posting gives each start a full HINT_TIME.
        handler.removeCallbacks(hide)
        handler.postDelayed(hide, HINT_TIME)
        // The hint is not restored if the system kills the service.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(hide)
        removeOverlay()
        super.onDestroy()
    }

    private fun removeOverlay() {
        overlay?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        overlay = null
    }

    companion object {
        /**
         * 25 seconds.
         */
        const val HINT_TIME = 25000L
    }
}
