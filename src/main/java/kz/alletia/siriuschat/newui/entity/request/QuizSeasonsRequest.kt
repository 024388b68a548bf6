/*
 * Carries only the two members overridden from BaseRequest: locale and time zone.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizSeasonsRequest(
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
