/*
 * Describes one task: id, name, reward, category, currency origin, an optional completion date as
 * text and as Long, and an optional url; only state and itemColor can change afterwards.
 */
package kz.alletia.siriuschat.view.entity

import kz.alletia.siriuschat.view.entity.enums.CreatorState
import kz.alletia.siriuschat.view.entity.enums.Origin

data class TaskItem(
    val id: Int,
    val name: String,
    var state: CreatorState,
    val reward: Int,
    val category: TaskCategory,
    val currencyType: Origin,
    val completionDate: String? = null,
    val completionDateInLong: Long? = 0,
    val url: String? = null,
    var itemColor: TaskItemColor
)
