/*
 * Wraps one required Boolean, fulfilled, with no default, so every instance must set it.
 */
package kz.alletia.siriuschat.view.entity.request

data class DreamsFilter(val fulfilled: Boolean)
