/*
 * Names ten fragment kinds as plain constants with no fields.
 */
package kz.alletia.siriuschat.view.entity.enums

enum class FragmentType {
    Achiever, Creator, Dreamer, History, DreamerHistory, Settings, Chat, AccessHint, Pincode, Lang
}
