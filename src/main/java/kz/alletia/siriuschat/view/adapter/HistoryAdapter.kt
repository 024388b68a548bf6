/*
 * Shows finished tasks as rows of the adapter_history layout. onCreateViewHolder inflates the
 * layout into a HistoryHolder. onBindViewHolder reads the TaskItem at that position from the
 * inherited items list, picks a background colour from its category, then fills in the name,
 * completion date and reward. The holder keeps the three text views and the root from the view
 * binding so binds can reach them directly.
 */
package kz.alletia.siriuschat.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.AdapterHistoryBinding
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.TaskItem

class HistoryAdapter() : BaseAdapter<TaskItem>() {

    /**
     * Assigned on every onCreateViewHolder call; reading it before the first row is created throws
     * UninitializedPropertyAccessException, and binding uses the application context instead of
     * this field.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val viewItem =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_history, parent, false)
        return HistoryHolder(viewItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        if (holder is HistoryHolder) {

            // SPORT maps to blue, SCHOOL to green, HOUSEHOLD_CHORES to red and PARENT to yellow.
            // Each drawable is mutated, so the row gets its own drawable state. Any other category
            // leaves the background the row already has.
            when (item.category) {
                TaskCategory.SPORT -> {
                    holder.taskHistRoot.setBackground(
                        AppCompatResources.getDrawable(
                            BaseApp.applicationContext(),
                            R.drawable.background_task_history_blue
                        )?.mutate()
                    )
                }
                TaskCategory.SCHOOL -> {
                    holder.taskHistRoot.setBackground(
                        AppCompatResources.getDrawable(
                            BaseApp.applicationContext(),
                            R.drawable.background_task_history_green
                        )?.mutate()
                    )
                }
                TaskCategory.HOUSEHOLD_CHORES -> {
                    holder.taskHistRoot.setBackground(
                        AppCompatResources.getDrawable(
                            BaseApp.applicationContext(),
                            R.drawable.background_task_history_red
                        )?.mutate()
                    )
                }
                TaskCategory.PARENT -> {
                    holder.taskHistRoot.setBackground(
                        AppCompatResources.getDrawable(
                            BaseApp.applicationContext(),
                            R.drawable.background_task_history_yellow
                        )?.mutate()
                    )
                }
                else -> {

                }
            }

            holder.taskHistName?.also {
                it.text = item.name
            }

            holder.taskDateText?.also {
                // completionDate is shown exactly as stored, with no formatting applied here.
                it.text = item.completionDate
            }

            holder.taskCostText?.also {
                it.text = item.reward.toString()
            }
        }
    }

    /**
     * Returning the position gives every row a distinct view type, so a holder is only reused for
     * the row at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class HistoryHolder(
        item: View
    ) : RecyclerView.ViewHolder(item) {

        /**
         * The binding is made once per holder, so the view lookups are not repeated on each bind.
         */
        private val binding = AdapterHistoryBinding.bind(item)

        val taskHistName = binding.taskNameHist
        val taskDateText = binding.taskDateHist
        val taskCostText = binding.taskCostHist
        val taskHistRoot = binding.taskHistRoot
    }

}
