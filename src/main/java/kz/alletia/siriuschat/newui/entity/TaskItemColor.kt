/*
 * Lists the three colour variants an Item's itemColor can hold.
 */
package kz.alletia.siriuschat.newui.entity

enum class TaskItemColor {
    WHITE, COLORED, GREEN
}
