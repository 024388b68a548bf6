/*
 * Wraps an ArrayList of State; both packet request classes hold it as state_data.
 */
package kz.alletia.siriuschat.retrofit.request

data class States(
        val states: ArrayList<State>
)
