/*
 * Daily usage report with limit seconds used, period and whole-day usages, a timestamp and a
 * timezone.
 */
package kz.alletia.siriuschat.view.entity.request

data class AppUsageRequest (
    val daily_limit_used_sec: Long,
    val period_usages: ArrayList<AppUsagePeriod>?,
    val whole_day_usages: List<AppUsage>,
    val timestamp_sec: Long,
    val timezone: String
    )
