/*
 * Fills each achievement row from an AchieverItem and passes taps on to an
 * AchieverTaskClickListener. The reward button calls getReward with the achievement type. The row
 * itself asks the listener to switch to the Creator screen with the matching task category.
 * taskCategoryOf holds the mapping from achievement type to task category.
 */
package kz.alletia.siriuschat.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.UiProvider
import kz.alletia.siriuschat.view.entity.AchieverItem
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.enums.AchieverType
import kz.alletia.siriuschat.view.entity.enums.FragmentType

/**
 * One row per achievement: tasks done out of the total, the coins it gives and, once it is ready,
 * a button that takes the reward. Tapping a row opens the Creator list at the tasks that count
 * towards it.
 */
class AchieverTasksAdapter(val listener: AchieverTaskClickListener) : BaseAdapter<AchieverItem>() {

    /**
     * Implemented by the screen that hosts the list; both calls come from click listeners set
     * during binding.
     */
    interface AchieverTaskClickListener {
        fun changeParentFragment(fragmentType: FragmentType, taskCategory: TaskCategory?)
        fun getReward(rewardType: AchieverType)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.taskNameAchiever)
        val image: ImageView = view.findViewById(R.id.taskImageAchiever)
        val cost: TextView = view.findViewById(R.id.taskCostAchiever)
        val done: TextView = view.findViewById(R.id.taskDoneNumAchiever)
        val total: TextView = view.findViewById(R.id.taskTotalNumAchiever)
        val progress: LinearProgressIndicator = view.findViewById(R.id.achiever_task_progress)
        val button: Button = view.findViewById(R.id.achieverTaskButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_achiever_tasks, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder always returns this ViewHolder.
        holder as ViewHolder
        holder.name.text = item.achieveName
        holder.image.setImageDrawable(UiProvider(holder.itemView.context).getDrawableAchiever(item.category))
        holder.cost.text = item.coinsToAchieve.toString()
        holder.done.text = item.confirmedTasks.toString()
        // Example: 10 total tasks with the text "tasks" reads as "/10 tasks" after the done count.
        holder.total.text = "/${item.totalTasks} ${item.totalTasksText}"
        // max is set before progress, so a recycled bar does not clamp the new count to the old
        // maximum; with 3 of 10 the bar is 30% full.
        holder.progress.max = item.totalTasks
        holder.progress.progress = item.confirmedTasks
        // The listener below is set even when the button is hidden, because a GONE button receives
        // no taps.
        holder.button.visibility = if (item.readyToAchieve) View.VISIBLE else View.GONE
        holder.button.setOnClickListener { listener.getReward(item.category) }
        holder.itemView.setOnClickListener {
            listener.changeParentFragment(FragmentType.Creator, taskCategoryOf(item.category))
        }
    }

    /**
     * The when covers every AchieverType, so adding a type stops compilation until it is mapped
     * here.
     */
    private fun taskCategoryOf(type: AchieverType): TaskCategory? = when (type) {
        AchieverType.STRENGTH -> TaskCategory.SPORT
        AchieverType.MIND -> TaskCategory.SCHOOL
        AchieverType.COSMO -> TaskCategory.HOUSEHOLD_CHORES
        // FIRE has no task category, so its row opens Creator without one.
        AchieverType.FIRE -> null
    }
}
