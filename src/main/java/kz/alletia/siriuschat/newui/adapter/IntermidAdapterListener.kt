/*
 * Declares callbacks for history, rating, show-more and task-done taps, plus saveSCstate, which
 * receives a previous progress value and an optional drawable and string.
 */
package kz.alletia.siriuschat.newui.adapter

import android.graphics.drawable.Drawable

import kz.alletia.siriuschat.newui.entity.AchieverItem
import kz.alletia.siriuschat.newui.entity.TaskItem

interface IntermidAdapterListener {
    fun onShowHistoryClicked()
    fun onShowRatingClicked()
    fun onShowMoreClicked(position: Int, tasks: AchieverItem)
    fun onClickDone(position: Int, task: TaskItem.Item, category: String)
    fun saveSCstate(
        prevProgress: Int,
        tiger: Drawable?,
        praiseString: String?
    )
}
