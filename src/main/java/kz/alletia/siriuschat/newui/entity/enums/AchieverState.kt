/*
 * Four progress states, each with a fixed description string that differs from its constant name
 * in case.
 */
package kz.alletia.siriuschat.newui.entity.enums

enum class AchieverState(val description: String) {
    TODO("ToDo"),
    WAITING("waiting"),
    DONE("Done"),
    DONE_WITH_DATE("Done_with_date")
}
