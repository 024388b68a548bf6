/*
 * Same fields as QuizCheckMatchingRequest: locale, time zone, season id and quiz type.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizStartGameRequest(
    override val locale: String,
    override val timeZone: String,
    val seasonId: Int,
    val quizType: String
) : BaseRequest()
