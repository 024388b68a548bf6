/*
 * A request that wraps a DreamsFilter, with locale and non-null time zone overriding BaseRequest.
 */
package kz.alletia.siriuschat.newui.entity.request

data class DreamsRequest(
    val filter: DreamsFilter,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
