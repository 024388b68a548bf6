/*
 * Groups task items under one category, with a view type and display count.
 */
package kz.alletia.siriuschat.newui.entity

import java.util.ArrayList

data class AchieverItem(
    val category: String = "",
    val displayPerItem: Int = 2,
    val viewType: Int,
    var tasks: ArrayList<TaskItem.Item> = ArrayList()
)
