/*
 * A request that carries a new daydream's name, with locale and non-null time zone from
 * BaseRequest.
 */
package kz.alletia.siriuschat.newui.entity.request

data class NewDayDreamRequest(
    val name: String,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
