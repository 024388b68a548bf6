/*
 * Holds a list of Event records, each with a code, a ts value and two integer fields.
 */
package kz.alletia.siriuschat.retrofit.request

data class Events(
        val events: ArrayList<Event>
)

data class Event(
        val code: Int,
        val ts: Long,
        val p1: Int,
        val p2: Int
)
