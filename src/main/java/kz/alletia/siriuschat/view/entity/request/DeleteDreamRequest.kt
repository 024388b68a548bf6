/*
 * Holds a daydream id together with the locale and time zone overridden from BaseRequest.
 */
package kz.alletia.siriuschat.view.entity.request

data class DeleteDreamRequest(
    val daydreamId: Int,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
