/*
 * Three toggle buttons, for household chores, sport and school, pick the category of the task
 * history and keep one of them highlighted. A tap goes through select, which highlights first and
 * then passes the TaskCategory constant's name to the listener. changeView alone only changes the
 * highlight.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kz.alletia.siriuschat.databinding.WidgetHistoryButtonsBinding
import kz.alletia.siriuschat.view.entity.TaskCategory

/**
 * Category tabs of the task history. The selected tab is marked selected and reported by its
 * TaskCategory name; SPORT is selected at start.
 */
class HistoryBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var binding: WidgetHistoryButtonsBinding
    private var listener: HistoryBarListener? = null

    init {
        binding = WidgetHistoryButtonsBinding.inflate(LayoutInflater.from(context), this, true)
        // This runs before a listener can exist, so the starting SPORT selection is never
        // reported.
        changeView(TaskCategory.SPORT.name)

        binding.buttonHistoryHome.setOnClickListener { select(TaskCategory.HOUSEHOLD_CHORES.name) }
        binding.buttonHistorySport.setOnClickListener { select(TaskCategory.SPORT.name) }
        binding.buttonHistoryStudy.setOnClickListener { select(TaskCategory.SCHOOL.name) }
    }

    fun setListener(listener: HistoryBarListener) {
        this.listener = listener
    }

    private fun select(category: String) {
        changeView(category)
        listener?.onItemSelected(category)
    }

    /**
     * The argument is compared with enum names, so callers pass values such as
     * TaskCategory.SCHOOL.name. Any other string leaves all three buttons unselected.
     */
    fun changeView(category: String) {
        binding.buttonHistoryHome.isSelected = category == TaskCategory.HOUSEHOLD_CHORES.name
        binding.buttonHistorySport.isSelected = category == TaskCategory.SPORT.name
        binding.buttonHistoryStudy.isSelected = category == TaskCategory.SCHOOL.name
    }

    interface HistoryBarListener {
        fun onItemSelected(category: String)
    }
}
