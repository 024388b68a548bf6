/*
 * Groups app usages under a period label string.
 */
package kz.alletia.siriuschat.view.entity.request

data class AppUsagePeriod (val period: String, val usages: List<AppUsage>)
