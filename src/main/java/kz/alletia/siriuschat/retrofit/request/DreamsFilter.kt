/*
 * Holds one fulfilled flag; DreamsRequest carries it as its filter.
 */
package kz.alletia.siriuschat.retrofit.request

data class DreamsFilter(
    val fulfilled: Boolean
)
