/*
 * Nests a DreamsFilter inside a request that also overrides BaseRequest's locale and time zone.
 */
package kz.alletia.siriuschat.view.entity.request

data class DreamsRequest(val filter: DreamsFilter,
                         override val locale: String,
                         override val timeZone: String
                         ): BaseRequest()
