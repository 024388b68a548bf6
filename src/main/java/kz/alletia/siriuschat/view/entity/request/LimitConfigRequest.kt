/*
 * Pairs a language string with optional lists of AppEntityLocal to add and delete, either of which
 * may be null.
 */
package kz.alletia.siriuschat.view.entity.request

import kz.alletia.siriuschat.applimits.AppEntityLocal

data class LimitConfigRequest (
    val lang: String,
    val add: List<AppEntityLocal>?,
    val delete: List<AppEntityLocal>?
)
