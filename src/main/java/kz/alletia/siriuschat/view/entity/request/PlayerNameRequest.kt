/*
 * Carries a name string plus the locale and time zone overridden from BaseRequest.
 */
package kz.alletia.siriuschat.view.entity.request

data class PlayerNameRequest(
    val name: String,
    override val locale: String,
    override val timeZone: String
): BaseRequest()
