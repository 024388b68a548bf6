/*
 * Plain mutable response holder; unlike its siblings, it is not Parcelable.
 */
package kz.alletia.siriuschat.view.entity.response

import androidx.annotation.Keep

@Keep
data class ExtraLimitsResponse (
    var success: Boolean,
    var result: Int?,
    var error: Int?,
    var reason: String?)
