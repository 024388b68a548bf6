/*
 * Mutable holder for a power flag, a level and a sendPowerAlert flag.
 */
package kz.alletia.siriuschat.location

data class BatteryVals(
    var power: Boolean,
    var level: Int,
    var sendPowerAlert: Boolean
)
