/*
 * Holds a single weekday as Int with splitted and splitEndTime; a plain class, so equality is by
 * identity.
 */
package kz.alletia.siriuschat.applimits

class LimitSchedule(
    var name:String,
    var enabled:Boolean,
    var time_from:String,
    var time_to:String,
    var weekday:Int,
    var splitted:Boolean,
    var splitEndTime:String
)
