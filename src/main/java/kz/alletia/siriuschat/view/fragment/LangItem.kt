/*
 * One language choice in a list; checked is mutable, so the selection can change in place.
 */
package kz.alletia.siriuschat.view.fragment

data class LangItem(
    val name: String,
    val code: String,
    var checked: Boolean
)
