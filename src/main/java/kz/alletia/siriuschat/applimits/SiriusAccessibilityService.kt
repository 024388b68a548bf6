package kz.alletia.siriuschat.applimits

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import java.util.Calendar
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.view.activity.WarnActivity

/**
 * Watches which app comes to the foreground and sends the child to WarnActivity when today's
 * limits forbid it.
 */
class SiriusAccessibilityService : AccessibilityService() {

    var currentPackage: String? = null
        private set

    private var limits: TodayLimits? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        limits = BaseApp.todayLimits
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
        updateLimitsConfig()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val pkg = event.packageName?.toString() ?: return
        if (pkg == currentPackage) return
        currentPackage = pkg
        checkForeground()
    }

    override fun onInterrupt() {}

    override fun onUnbind(intent: Intent?): Boolean {
        if (instance === this) instance = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Takes today's limits again, after a sync, a new day or a PIN change, and re-checks. */
    fun updateLimitsConfig() {
        limits = BaseApp.todayLimits
        checkForeground()
    }

    /** Checks the app in front against the limits at this minute. */
    fun checkForeground() {
        val pkg = currentPackage ?: return
        if (pkg == packageName || pkg == liftedPackage) return
        val now = Calendar.getInstance()
        val minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val warning = (limits ?: return).check(pkg, minute) ?: return
        showWarn(pkg, warning)
    }

    private fun showWarn(pkg: String, warning: TodayLimits.Warning) {
        if (showingWarn) return
        showingWarn = true
        lastWarnedPackage = pkg
        performGlobalAction(GLOBAL_ACTION_HOME)
        val intent = Intent(this, WarnActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("type", warning.type)
        warning.schedule?.let {
            intent.putExtra("schedulename", it.name)
            intent.putExtra("scheduletimeto", if (it.splitted) it.splitEndTime else it.time_to)
        }
        startActivity(intent)
    }

    companion object {
        @Volatile
        var instance: SiriusAccessibilityService? = null
            private set

        @Volatile
        private var showingWarn = false

        @Volatile
        private var lastWarnedPackage: String? = null

        /** An app let through with the parent's PIN; it stays open until the day is reset. */
        @Volatile
        private var liftedPackage: String? = null

        fun setShowingWarn(b: Boolean) {
            showingWarn = b
        }

        /** The right PIN on the warning screen lets the warned app through. */
        fun liftBlock() {
            liftedPackage = lastWarnedPackage
            showingWarn = false
        }

        /** A new day of limits: a block lifted yesterday applies again. */
        fun resetLifted() {
            liftedPackage = null
        }
    }
}
