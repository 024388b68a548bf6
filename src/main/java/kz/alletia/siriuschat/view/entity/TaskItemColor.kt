/*
 * Lists the four colour values a TaskItem's itemColor can hold.
 */
package kz.alletia.siriuschat.view.entity

enum class TaskItemColor {
    WHITE,
    COLORED,
    GREEN,
    YELLOW,
}
