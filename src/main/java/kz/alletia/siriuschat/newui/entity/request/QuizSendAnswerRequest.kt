/*
 * Carries an integer answer for a game uuid and player; both question numbers and timeZone may be
 * null.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizSendAnswerRequest(
    override val locale: String,
    val uuid: String,
    val playerId: Int,
    val questionNumber: Int?,
    val overtimeQuestionNumber: Int?,
    val answer: Int,
    override val timeZone: String?
) : BaseRequest()
