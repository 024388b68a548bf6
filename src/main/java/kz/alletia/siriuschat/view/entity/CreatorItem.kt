/*
 * Bundles a category label, a per-item display count, a view type, a task list and a show flag.
 */
package kz.alletia.siriuschat.view.entity

import java.util.ArrayList

/**
 * Each instance gets its own new empty ArrayList as the default, so default task lists are never
 * shared.
 */
data class CreatorItem(
    val category: String = "",
    var displayPerItem: Int,
    val viewType: Int,
    var tasks: ArrayList<TaskItem> = arrayListOf(),
    var showState : Boolean = false
)
