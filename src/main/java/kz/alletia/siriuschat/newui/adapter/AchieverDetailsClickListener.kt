/*
 * Declares three callbacks, each given a TaskItem.Item and its adapter position, for reporting
 * user actions.
 */
package kz.alletia.siriuschat.newui.adapter

import kz.alletia.siriuschat.newui.entity.TaskItem

interface AchieverDetailsClickListener {

    fun onDoneClicked(item: TaskItem.Item, position: Int)

    fun onItemClicked(item: TaskItem.Item, position: Int)

    fun onOpenUrl(item: TaskItem.Item, position: Int)

}
