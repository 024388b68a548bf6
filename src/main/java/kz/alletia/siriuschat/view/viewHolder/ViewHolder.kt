/*
 * Caches references to the child views of one task row, looked up by id once when the holder is
 * built, so an adapter can fill in name, description, time, status and coin views without
 * searching the view tree on every bind.
 */
package kz.alletia.siriuschat.view.viewHolder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.R

class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * findViewById returns null when the id is absent from the inflated layout, so each field can
     * be null at runtime.
     */
    val taskItemBackground = view.findViewById<ConstraintLayout>(R.id.taskCreatorRoot)
    val taskName = view.findViewById<TextView>(R.id.taskName)
    val taskDesc = view.findViewById<TextView>(R.id.taskDesc)
    val taskTime = view.findViewById<TextView>(R.id.taskTime)
    val taskDoneButton = view.findViewById<Button>(R.id.taskDoneButton)
    val taskWaiting = view.findViewById<TextView>(R.id.task_waiting_status)
    val taskWaiting2 = view.findViewById<TextView>(R.id.task_waiting_status2)
    val taskDone = view.findViewById<LinearLayout>(R.id.task_done_status)
    val taskCoinText = view.findViewById<TextView>(R.id.taskCoinText)
    val taskCoinImage = view.findViewById<ImageView>(R.id.taskCoinImage)
    /**
     * Same id as taskItemBackground, so both fields refer to one view.
     */
    val taskCreatorRoot = view.findViewById<ConstraintLayout>(R.id.taskCreatorRoot)
}
