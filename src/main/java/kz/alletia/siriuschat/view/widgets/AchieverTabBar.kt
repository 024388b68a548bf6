/*
 * Shows two tabs, tasks and rewards, and keeps exactly one of them highlighted. A tap first
 * highlights its own button through changeView and then reports "TASK" or "REWARD" to the listener
 * given to setListener. Calling changeView from outside only moves the highlight and notifies no
 * one. The tasks tab is highlighted as soon as the layout is inflated.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kz.alletia.siriuschat.databinding.AchieverTabBarBinding

/**
 * Tasks / rewards tabs of the achiever screen, reported as "TASK" and "REWARD". changeView only
 * moves the highlight.
 */
class AchieverTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var binding: AchieverTabBarBinding
    private var listener: AchieverTabBarListener? = null

    init {
        binding = AchieverTabBarBinding.inflate(LayoutInflater.from(context), this, true)
        // This runs before any listener can be set, so the starting tab is never reported.
        changeView("TASK")

        binding.buttonAchieverTasks.setOnClickListener {
            changeView("TASK")
            listener?.onItemSelected("TASK")
        }
        binding.buttonAchieverRewards.setOnClickListener {
            changeView("REWARD")
            listener?.onItemSelected("REWARD")
        }
    }

    fun setListener(listener: AchieverTabBarListener) {
        this.listener = listener
    }

    /**
     * Both the button and its text are toggled so they look alike. Any string other than the two
     * values clears both highlights.
     */
    fun changeView(category: String) {
        binding.buttonAchieverTasks.isSelected = category == "TASK"
        binding.buttonAchieverTasksText.isSelected = category == "TASK"
        binding.buttonAchieverRewards.isSelected = category == "REWARD"
        binding.buttonAchieverRewardsText.isSelected = category == "REWARD"
    }

    interface AchieverTabBarListener {
        fun onItemSelected(category: String)
    }
}
