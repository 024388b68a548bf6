/*
 * Carries a status flag, a message, two ids and a new CreatorState, all fixed at construction.
 */
package kz.alletia.siriuschat.view.entity

import kz.alletia.siriuschat.view.entity.enums.CreatorState

data class TaskCompleted(
    val status: Boolean,
    val message: String,
    val id: Int,
    val taskId: Int,
    val newStatus: CreatorState
)
