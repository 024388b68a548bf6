/*
 * Three origins whose description strings equal their constant names.
 */
package kz.alletia.siriuschat.view.entity.enums

enum class Origin(val description: String) {
    DEVELOPER("DEVELOPER"),
    PARENT("PARENT"),
    CHILD("CHILD")
}
