/*
 * A BaseRequest that carries a name string along with overridden locale and timeZone values.
 */
package kz.alletia.siriuschat.retrofit.request

import kz.alletia.siriuschat.view.entity.request.BaseRequest

data class PlayerNameRequest(
        val name: String,
        override val locale: String,
        override val timeZone: String
) : BaseRequest()
