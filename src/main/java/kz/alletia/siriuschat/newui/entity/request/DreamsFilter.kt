/*
 * A single boolean flag on fulfilled state, nested as the filter inside DreamsRequest.
 */
package kz.alletia.siriuschat.newui.entity.request

data class DreamsFilter(val fulfilled: Boolean)
