/*
 * Chooses the icon DialogProvider shows: success gets the done icon, error the other.
 */
package kz.alletia.siriuschat.util

enum class DialogStyle {
    success, error
}
