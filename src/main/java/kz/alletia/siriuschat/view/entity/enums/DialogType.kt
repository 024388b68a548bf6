/*
 * Names the three dialog kinds as plain constants.
 */
package kz.alletia.siriuschat.view.entity.enums

enum class DialogType {
    SOS, AddDream, AddParent
}
