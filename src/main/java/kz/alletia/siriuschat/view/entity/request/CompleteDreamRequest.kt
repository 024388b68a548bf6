/*
 * Request naming a daydream by id plus BaseRequest's locale and time zone.
 */
package kz.alletia.siriuschat.view.entity.request

data class CompleteDreamRequest(
    val daydreamId: Int,
    override val locale: String,
    override val timeZone: String) : BaseRequest()
