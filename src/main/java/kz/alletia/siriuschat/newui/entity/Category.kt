/*
 * Task categories, where each description equals the constant's own name.
 */
package kz.alletia.siriuschat.newui.entity

enum class Category(val description: String) {
    SPORT("SPORT"),
    SCHOOL("SCHOOL"),
    HOUSEHOLD_CHORES("HOUSEHOLD_CHORES")
}
