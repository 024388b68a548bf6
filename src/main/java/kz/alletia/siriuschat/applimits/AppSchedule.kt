/*
 * Mutable record of a named schedule with an enabled flag, a time range as strings and week_days
 * as one string.
 */
package kz.alletia.siriuschat.applimits

data class AppSchedule(
    var name:String,
    var enabled:Boolean,
    var time_from:String,
    var time_to:String,
    var week_days:String
)
