/*
 * Names three status bar styles as plain constants.
 */
package kz.alletia.siriuschat.view.entity.enums

enum class StatusBarType {
    TRANSPARENT, BLUE, SHADOWBLUE
}
