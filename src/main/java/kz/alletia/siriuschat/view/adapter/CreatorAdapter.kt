/*
 * Draws the task board as nested lists. Each CreatorItem becomes a group card, and every bind
 * builds a fresh inner TasksAdapter holding only the tasks shownTasks selects for that group. Taps
 * on done buttons, the add buttons and "show all" are forwarded to CreatorAdapterListener, which
 * does the actual work. When a task's new state comes back, updateOnDoneClicked writes it into the
 * groups and redraws them. uiProvider is set in onCreateViewHolder, so binding always finds it
 * ready.
 */
package kz.alletia.siriuschat.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.AdapterCreatorIntermidBinding
import kz.alletia.siriuschat.util.UiProvider
import kz.alletia.siriuschat.view.activity.ButtonCallback
import kz.alletia.siriuschat.view.entity.CreatorItem
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.entity.enums.CreatorState
import kz.alletia.siriuschat.view.viewHolder.ViewHolder

/**
 * One row per category group. Each group lists up to displayPerItem of its tasks: the ones to do
 * first, then the waiting ones, then the done ones.
 */
class CreatorAdapter(var listener: CreatorAdapterListener) : BaseAdapter<CreatorItem>() {

    /**
     * Holds the context of the last created holder and supplies category titles, icons and
     * backgrounds.
     */
    lateinit var uiProvider: UiProvider

    /**
     * Every task with the same id, in any group, is replaced and its group redrawn.
     */
    fun updateOnDoneClicked(task: TaskItem) {
        // Scans every group rather than stopping at the first hit, so a task listed in several
        // groups is updated in each; a group with two matches is notified twice.
        items.forEachIndexed { groupIndex, group ->
            group.tasks.forEachIndexed { taskIndex, t ->
                if (t.id == task.id) {
                    // Replacing an element by index does not change the list's size, so it is
                    // allowed while iterating; the group's tasks must be a mutable list.
                    items[groupIndex].tasks[taskIndex] = task
                    notifyItemChanged(groupIndex)
                }
            }
        }
    }

    /**
     * Done tasks fill the remaining places only when something is still to do or waiting.
     */
    fun shownTasks(item: CreatorItem): List<TaskItem> {
        val todoList = item.tasks.filter { it.state == CreatorState.TODO }.take(item.displayPerItem)
        val waitList = item.tasks.filter { it.state == CreatorState.WAITING }
            .take(item.displayPerItem - todoList.size)
        val todoAndWait = todoList.size + waitList.size
        val doneList = if (todoAndWait > 0 && todoAndWait < item.displayPerItem)
            item.tasks.filter { it.state == CreatorState.DONE || it.state == CreatorState.DONE_WITH_DATE }
                .take(item.displayPerItem - todoAndWait)
        else listOf()
        // Within each state, tasks keep the order they have in the group's list.
        return todoList + waitList + doneList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reassigned on every holder creation; all holders share the same parent context.
        uiProvider = UiProvider(parent.context)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_creator_intermid, parent, false)
        return GroupHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder !is GroupHolder) return
        val b = holder.binding
        // Computed once and used for both the "tomorrow" hint and the inner list.
        val shown = shownTasks(item)

        b.taskCategoryName.text = uiProvider.getString(item.category)
        b.taskTitleImage.setImageDrawable(uiProvider.getDrawable(item.category)?.mutate())
        b.taskFullView.background = uiProvider.getFullTaskBackground(item.category)

        // The hint shows when nothing to do or waiting is shown, including when the shown list is
        // empty.
        b.taskGetTomorrow.visibility =
            if (shown.none { it.state == CreatorState.TODO || it.state == CreatorState.WAITING }) View.VISIBLE else View.GONE

        // Own tasks are added in the parent group, where the child's tasks are listed.
        val ownGroup = item.category == TaskCategory.PARENT.description
        b.buttonAddTask.visibility = if (ownGroup) View.VISIBLE else View.GONE
        // Both the button and the plus view call onAddTask; the plus listener is set for every
        // group, whatever buttonAddTask's visibility.
        b.buttonAddTask.setOnClickListener { listener.onAddTask() }
        b.plus.setOnClickListener { listener.onAddTask() }

        b.taskShowAll.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects moves since binding; it
            // can be NO_POSITION if the row is being removed.
            listener.onShowMoreClicked(holder.bindingAdapterPosition, item)
        }

        // The layout manager survives rebinds, but the inner adapter is replaced each time, so the
        // inner list is rebuilt on every bind.
        if (b.taskList.layoutManager == null)
            b.taskList.layoutManager = LinearLayoutManager(b.taskList.context)
        b.taskList.isNestedScrollingEnabled = false
        val tasksAdapter = TasksAdapter(item.category)
        b.taskList.adapter = tasksAdapter
        tasksAdapter.updateItems(shown.toMutableList())
    }

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: AdapterCreatorIntermidBinding = AdapterCreatorIntermidBinding.bind(view)
    }

    /**
     * Inner so its rows can reach the outer listener; it carries the group's category string for
     * onClickDone.
     */
    inner class TasksAdapter(val category: String) : BaseAdapter<TaskItem>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_creator, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val task = items[position]
            if (holder !is ViewHolder) return
            holder.taskName.text = task.name
            holder.taskCoinText.text = task.reward.toString()
            // Every optional view is hidden first because holders are recycled; the state branch
            // below then shows only what applies.
            holder.taskDesc.visibility = View.GONE
            holder.taskDoneButton.visibility = View.GONE
            holder.taskWaiting.visibility = View.GONE
            holder.taskWaiting2.visibility = View.GONE
            holder.taskDone.visibility = View.GONE
            holder.taskTime.visibility = View.GONE
            // The divider is shown under every row but the last; findViewById may return null, and
            // the safe call handles that.
            holder.view.findViewById<View>(R.id.linedivider)?.visibility =
                if (position < items.size - 1) View.VISIBLE else View.GONE

            when (task.state) {
                CreatorState.TODO -> {
                    holder.taskDoneButton.visibility = View.VISIBLE
                    holder.taskDoneButton.isEnabled = true
                    holder.taskDoneButton.setOnClickListener {
                        // Released by the callback once the server has answered.
                        holder.taskDoneButton.isEnabled = false
                        // The listener receives the task's position in this inner list, not the
                        // group's position.
                        listener.onClickDone(holder.bindingAdapterPosition, task, category, object : ButtonCallback {
                            override fun done() {
                                holder.taskDoneButton.isEnabled = true
                            }
                        })
                    }
                }
                CreatorState.WAITING -> {
                    holder.taskWaiting.visibility = View.VISIBLE
                    holder.taskWaiting2.visibility = View.VISIBLE
                }
                CreatorState.DONE, CreatorState.DONE_WITH_DATE -> {
                    holder.taskDone.visibility = View.VISIBLE
                    // DONE and DONE_WITH_DATE look the same; only a non-null completionDate adds
                    // the time text.
                    if (task.completionDate != null) {
                        holder.taskTime.text = task.completionDate
                        holder.taskTime.visibility = View.VISIBLE
                    }
                }
                // DELIMITER rows keep every optional view hidden and show only the name and coins
                // set above.
                CreatorState.DELIMITER -> {}
            }
        }
    }
}
