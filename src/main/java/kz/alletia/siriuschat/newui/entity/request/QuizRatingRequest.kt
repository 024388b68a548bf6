/*
 * Holds season id and result limit; timeZone here may be null, unlike QuizSeasonsRequest.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizRatingRequest(
    override val locale: String,
    override val timeZone: String?,
    val seasonId: Int,
    val limit: Int
) : BaseRequest()
