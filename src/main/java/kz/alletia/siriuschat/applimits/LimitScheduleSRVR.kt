/*
 * Same fields as AppSchedule, but a plain class, so equals compares identity, not field values.
 */
package kz.alletia.siriuschat.applimits

class LimitScheduleSRVR(
    var name:String,
    var enabled:Boolean,
    var time_from:String,
    var time_to:String,
    var week_days:String
)
