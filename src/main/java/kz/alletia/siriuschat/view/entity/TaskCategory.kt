/*
 * Enumerates task categories; each description string equals its constant's name.
 */
package kz.alletia.siriuschat.view.entity

enum class TaskCategory(val description: String) {
    SPORT("SPORT"),
    SCHOOL("SCHOOL"),
    HOUSEHOLD_CHORES("HOUSEHOLD_CHORES"),
    PARENT("PARENT")
}
