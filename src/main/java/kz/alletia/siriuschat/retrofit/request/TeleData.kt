/*
 * Holds the list of Coord values in its coords field.
 */
package kz.alletia.siriuschat.retrofit.request

data class TeleData(
        val coords: ArrayList<Coord>
)
