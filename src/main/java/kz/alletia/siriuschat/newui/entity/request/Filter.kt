/*
 * A standalone filter that does not extend BaseRequest; category has a default, but origin must
 * always be given.
 */
package kz.alletia.siriuschat.newui.entity.request

data class Filter(
    val category: String = "",
    val origin: String
)
