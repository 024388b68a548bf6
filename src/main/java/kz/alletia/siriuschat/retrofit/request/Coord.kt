/*
 * Data class in which ts, lat, lon, acc, spd, bat and ext_pwr are var, so they can change after
 * construction.
 */
package kz.alletia.siriuschat.retrofit.request

data class Coord(
        val onlyRefreshState: Boolean,
        var ts: Long,
        var lat: Double,
        var lon: Double,
        var acc: Double,
        var spd: Double,
        val seq: Int,
        val alarm_btn: Boolean,
        val type: Int,
        var bat: Int,
        var ext_pwr: Boolean
)
