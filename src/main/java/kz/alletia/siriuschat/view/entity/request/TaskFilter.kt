/*
 * Category has a default, so only origin must be supplied when constructing this filter.
 */
package kz.alletia.siriuschat.view.entity.request

data class TaskFilter (
    val category: String = "",
    val origin: String
)
