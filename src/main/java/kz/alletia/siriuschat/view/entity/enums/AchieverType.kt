/*
 * Lists four achiever categories as plain constants with no extra fields.
 */
package kz.alletia.siriuschat.view.entity.enums

enum class AchieverType {
    MIND,
    STRENGTH,
    COSMO,
    FIRE,
}
