/*
 * Pairs each of the five creator states with a fixed description string.
 */
package kz.alletia.siriuschat.view.entity.enums

enum class CreatorState(val description: String) {
    DELIMITER("delim"),
    TODO("ToDo"),
    WAITING("waiting"),
    DONE("Done"),
    DONE_WITH_DATE("Done_with_date")
}
