/*
 * Models task list rows as a sealed hierarchy of full task entries and three header kinds, so a
 * when over TaskItem can cover every case.
 */
package kz.alletia.siriuschat.newui.entity

import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.entity.enums.Origin

sealed class TaskItem {
    /**
     * state and itemColor are var, so mutating them changes this Item's equals and hashCode.
     */
    data class Item(
        val id: Int,
        val name: String,
        var state: AchieverState,
        val reward: Int,
        val category: Category,
        val currencyType: Origin,
        val completionDate: String? = null,
        val completionDateInLong: Long? = 0,
        val url: String? = null,
        var itemColor: TaskItemColor
    ) : TaskItem() {
        companion object {
            /**
             * Builds a WAITING household-chores Item of CHILD origin with id and reward 0, an
             * empty completion date, and addTime as completionDateInLong.
             */
            fun getItemForChild(text: String, addTime: Long): Item = Item(
                0,
                text,
                AchieverState.WAITING,
                0,
                Category.HOUSEHOLD_CHORES,
                Origin.CHILD,
                "",
                addTime,
                null,
                TaskItemColor.GREEN
            )
        }
    }

    data class TitleWithButton(
        val title: String,
        val buttonText: String
    ) : TaskItem()

    data class MidTitle(
        val title: String
    ) : TaskItem()

    data class MainTitle(
        val title: String
    ) : TaskItem()
}
