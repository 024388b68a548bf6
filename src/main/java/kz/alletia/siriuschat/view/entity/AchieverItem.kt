/*
 * Holds one achievement entry: category, name, task totals with their text form, a mutable
 * confirmed-task count, a ready flag and a coin cost.
 */
package kz.alletia.siriuschat.view.entity

import kz.alletia.siriuschat.view.entity.enums.AchieverType

data class AchieverItem(
        val category: AchieverType,
        val achieveName: String,
        val totalTasks: Int,
        val totalTasksText: String,
        var confirmedTasks: Int,
        val readyToAchieve: Boolean,
        val coinsToAchieve: Int
)
