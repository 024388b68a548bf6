/*
 * Callbacks that CreatorAdapter raises for its group cards and task rows; onClickDone hands over a
 * ButtonCallback whose done() must be called to re-enable the tapped button.
 */
package kz.alletia.siriuschat.view.adapter

import kz.alletia.siriuschat.view.activity.ButtonCallback
import kz.alletia.siriuschat.view.entity.CreatorItem
import kz.alletia.siriuschat.view.entity.TaskItem

interface CreatorAdapterListener {
    fun onShowMoreClicked(position: Int, group: CreatorItem)
    fun onClickDone(position: Int, task: TaskItem, category: String, callback: ButtonCallback)
    fun onAddTask()
}
