/*
 * Request carrying a code plus BaseRequest's locale and time zone.
 */
package kz.alletia.siriuschat.view.entity.request

data class AddParent(
    val code: String,
    override val locale: String,
    override val timeZone: String) : BaseRequest()
