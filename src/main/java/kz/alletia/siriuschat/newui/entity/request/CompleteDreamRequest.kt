/*
 * A request that refers to a daydream by id and carries daily and parent scores, plus locale and
 * time zone.
 */
package kz.alletia.siriuschat.newui.entity.request

data class CompleteDreamRequest(
    val dailyScore: Int,
    val daydreamId: Int,
    val parentScore: Int,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
