/*
 * Three origins, each with a description string that matches its constant name exactly.
 */
package kz.alletia.siriuschat.newui.entity.enums

enum class Origin(val description: String) {
    DEVELOPER("DEVELOPER"),
    PARENT("PARENT"),
    CHILD("CHILD")
}
