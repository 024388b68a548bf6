package kz.alletia.siriuschat.applimits

import java.util.Calendar

/**
 * The parent's limits as they apply today. Apps the server did not rate are never blocked;
 * UNLIMITED apps are exempt from every rule; only LIMITED apps count against the daily limit.
 */
class TodayLimits(
    val featureEnabled: Boolean,
    val apps: Map<String, AppEntitySRVR>,
    val ageLimit: AgeLimit?,
    val schedules: List<LimitSchedule>,
    val dailyLimitSec: Long?,
) {
    @Volatile
    var usedSec: Long = 0

    class Warning(val type: WarningType, val schedule: LimitSchedule? = null)

    fun check(bundleId: String, minuteOfDay: Int): Warning? {
        if (!featureEnabled) return null
        val app = apps[bundleId] ?: return null
        if (app.limit_type == LimitType.UNLIMITED) return null
        if (app.limit_type == LimitType.BLOCKED) return Warning(WarningType.APPRESTRICTED)
        if (ageLimit != null && ageLimit.enabled && app.age_rating > ageLimit.age)
            return Warning(WarningType.AGERESTRICTED)
        activeSchedule(minuteOfDay)?.let { return Warning(WarningType.SCHEDULE, it) }
        if (app.limit_type == LimitType.LIMITED && dailyLimitSec != null && usedSec >= dailyLimitSec)
            return Warning(WarningType.LIMITS)
        return null
    }

    fun activeSchedule(minuteOfDay: Int): LimitSchedule? = schedules.firstOrNull {
        it.enabled && minuteOfDay >= minutes(it.time_from) && minuteOfDay < minutes(it.time_to)
    }

    companion object {
        /** "HH:mm" to minutes since midnight; "24:00" is 1440. */
        fun minutes(hhmm: String): Int {
            val parts = hhmm.trim().split(":")
            return parts[0].toInt() * 60 + (parts.getOrNull(1)?.toInt() ?: 0)
        }

        /** Monday = 1 … Sunday = 7, as the server numbers week days. */
        fun weekDay(cal: Calendar): Int = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

        private fun days(s: LimitScheduleSRVR): List<Int> =
            s.week_days.split(",").mapNotNull { it.trim().toIntOrNull() }

        /**
         * Today's pieces of the schedules. A window that ends before it starts crosses midnight:
         * on its own day it runs to 24:00, and the next day from 00:00 to its end, both pieces
         * keeping the real end time in splitEndTime.
         */
        fun schedulesFor(list: List<LimitScheduleSRVR>, weekDay: Int): List<LimitSchedule> {
            val yesterday = if (weekDay == 1) 7 else weekDay - 1
            val result = ArrayList<LimitSchedule>()
            for (s in list) {
                val crosses = minutes(s.time_to) <= minutes(s.time_from)
                if (weekDay in days(s)) {
                    if (crosses) result.add(LimitSchedule(s.name, s.enabled, s.time_from, "24:00", weekDay, true, s.time_to))
                    else result.add(LimitSchedule(s.name, s.enabled, s.time_from, s.time_to, weekDay, false, s.time_to))
                }
                if (crosses && yesterday in days(s))
                    result.add(LimitSchedule(s.name, s.enabled, "00:00", s.time_to, weekDay, true, s.time_to))
            }
            return result
        }
    }
}
