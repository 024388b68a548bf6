/*
 * A request with no fields of its own, only the locale and non-null time zone BaseRequest
 * requires.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizAbortMatchingRequest(
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
