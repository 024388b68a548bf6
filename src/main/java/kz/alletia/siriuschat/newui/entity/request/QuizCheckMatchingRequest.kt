/*
 * Carries locale, time zone, season id and quiz type, overriding BaseRequest's locale fields.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizCheckMatchingRequest(
    override val locale: String,
    override val timeZone: String,
    val seasonId: Int,
    val quizType: String,
) : BaseRequest()
