/*
 * Request giving a language and nullable lists of apps to add and to delete.
 */
package kz.alletia.siriuschat.view.entity.request

import kz.alletia.siriuschat.applimits.AppEntityLocal

data class AppListRequest(
    val lang: String,
    val add: List<AppEntityLocal>?,
    val delete: List<AppEntityLocal>?,
)
