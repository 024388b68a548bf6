/*
 * Data holder pairing a status flag and message with two ids and an AchieverState.
 */
package kz.alletia.siriuschat.newui.entity

import kz.alletia.siriuschat.newui.entity.enums.AchieverState

data class TaskCompleted(
    val status: Boolean,
    val message: String,
    val id: Int,
    val taskId: Int,
    val newStatus: AchieverState
)
