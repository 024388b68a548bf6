/*
 * Request payload with a required code and an optional imei, age and name.
 */
package kz.alletia.siriuschat.retrofit.request

data class AddParentRequest(
    val code: String,
    val imei: String?,
    val age: Int?,
    val name: String?
)
