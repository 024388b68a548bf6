/*
 * Shows completed dreams as rows of the adapter_history layout. onCreateViewHolder inflates the
 * layout into a DreamerHistoryHolder, and onBindViewHolder fills in the name, fulfilment time and
 * price from the DayDream at that position in the inherited items list. Every row gets the green
 * background.
 */
package kz.alletia.siriuschat.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.AdapterHistoryBinding
import kz.alletia.siriuschat.view.entity.response.DayDream

class DreamerHistoryAdapter() : BaseAdapter<DayDream>() {

    /**
     * Set on each onCreateViewHolder call, so reading it before the first row is created throws
     * UninitializedPropertyAccessException; binding uses the application context instead.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val viewItem =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_history, parent, false)
        return DreamerHistoryHolder(viewItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        if (holder is DreamerHistoryHolder) {

            // mutate gives this row's drawable its own state, so changing it does not affect other
            // drawables loaded from the same resource.
            holder.taskHistRoot.setBackground(
                AppCompatResources.getDrawable(
                    BaseApp.applicationContext(),
                    R.drawable.background_task_history_green
                )?.mutate()
            )

            holder.taskHistName?.also {
                it.text = item.name
            }

            holder.taskDateText?.also {
                // fulfillTs must be non-null or the !! throws; Date.toString prints weekday, date,
                // time and zone in a fixed pattern.
                it.text = Date(item.fulfillTs!!).toString()
            }

            holder.taskCostText?.also {
                it.text = item.price.toString()
            }
        }
    }

    /**
     * Returns the position itself, so each row has its own view type and RecyclerView reuses a
     * holder only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class DreamerHistoryHolder(
        item: View
    ) : RecyclerView.ViewHolder(item) {

        private val binding = AdapterHistoryBinding.bind(item)

        val taskHistName = binding.taskNameHist
        val taskDateText = binding.taskDateHist
        val taskCostText = binding.taskCostHist
        val taskHistRoot = binding.taskHistRoot
    }

}
