/*
 * A BaseRequest that carries one daydreamId along with overridden locale and timeZone values.
 */
package kz.alletia.siriuschat.retrofit.request

import kz.alletia.siriuschat.view.entity.request.BaseRequest

data class DeleteDreamRequest(
    val daydreamId: Int,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
