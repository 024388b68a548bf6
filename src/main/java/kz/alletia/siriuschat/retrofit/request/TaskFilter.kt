/*
 * Filter in which origin must always be given, while category defaults to an empty string.
 */
package kz.alletia.siriuschat.retrofit.request

data class TaskFilter(
    val category: String = "",
    val origin: String
)
