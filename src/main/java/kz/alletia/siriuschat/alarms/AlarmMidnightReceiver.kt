/*
 * Handles clock broadcasts. On each tick or date change it reads the local hour and minute. On
 * Android O or later it then calls BaseApp.setupTodayLimits at exactly 00:00, or
 * BaseApp.checkUsageAllowed at any other minute. Manual time or time-zone changes only set
 * Prefs.timeChanged to true, and the midnight branch clears that flag before the limits are set
 * up.
 */
package kz.alletia.siriuschat.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.util.Prefs

class AlarmMidnightReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK, Intent.ACTION_DATE_CHANGED->{
                var calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                // exactly midnight: start a new day's limits
                if (hour == 0 && minute == 0) {
                    // Below API 26 both branches do nothing, so ticks are ignored there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The !! throws if Prefs.instance() returns null.
                        Prefs.instance()!!.timeChanged = false
                        BaseApp.setupTodayLimits(true, "midnightrec")
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BaseApp.checkUsageAllowed()
                    }
                }
            }
            Intent.ACTION_TIMEZONE_CHANGED->{
                Prefs.instance()!!.timeChanged = true
            }
            Intent.ACTION_TIME_CHANGED->{
                Prefs.instance()!!.timeChanged = true
            }
        }
    }
}
