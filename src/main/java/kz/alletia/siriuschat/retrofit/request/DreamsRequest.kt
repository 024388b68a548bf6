/*
 * A BaseRequest that wraps a DreamsFilter together with overridden locale and timeZone values.
 */
package kz.alletia.siriuschat.retrofit.request

import kz.alletia.siriuschat.view.entity.request.BaseRequest

data class DreamsRequest(
    val filter: DreamsFilter,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
