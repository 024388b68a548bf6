/*
 * A request that carries a code, with locale and a non-null time zone overriding BaseRequest.
 */
package kz.alletia.siriuschat.newui.entity.request

data class AddParent(
    val code: String,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
