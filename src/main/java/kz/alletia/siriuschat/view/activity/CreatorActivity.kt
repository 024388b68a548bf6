/*
 * Shows tasks from the view model as groups by category in a list, with an animated progress
 * indicator while they load. Each onResume shows the indicator, asks the view model for tasks and
 * observes creatorSubject. Each emission is converted to TaskItems, grouped into CreatorItems,
 * handed to the adapter, and then the indicator is hidden. Adapter clicks either expand or
 * collapse a group, or send a completion request whose outcome sets the task's state and redraws
 * it. The view model is set in onCreate and must exist before onResume calls getViewModel.
 */
package kz.alletia.siriuschat.view.activity

import android.annotation.SuppressLint
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.ActivityCreatorBinding
import kz.alletia.siriuschat.databinding.BottomDialogAddParentBinding
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.util.TaskConverter
import kz.alletia.siriuschat.view.adapter.CreatorAdapter
import kz.alletia.siriuschat.view.adapter.CreatorAdapterListener
import kz.alletia.siriuschat.view.entity.CreatorItem
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.entity.enums.CreatorState
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.viewModel.ViewModel
import java.util.LinkedList

class CreatorActivity : BaseActivity() {

    lateinit var binding: ActivityCreatorBinding
    lateinit var bind: BottomDialogAddParentBinding

    /**
     * Built when the activity is constructed; its listener forwards show-more clicks to
     * onShowAllClicked and done clicks to onDoneClicked, passing only the task on.
     */
    val adapter: CreatorAdapter = CreatorAdapter(
        object : CreatorAdapterListener {
            override fun onShowMoreClicked(position: Int, group: CreatorItem) {
                onShowAllClicked(position, group)
            }

            override fun onClickDone(position: Int, task: TaskItem, category: String, callback: ButtonCallback) {
                onDoneClicked(task)
            }

            override fun onAddTask() {
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        binding = ActivityCreatorBinding.inflate(layoutInflater)
        val view: View = binding.root
        // updateCreator and onDoneClicked both read this view model, so it has to be set here
        // before onResume runs.
        setViewModel(
            ViewModelProvider(this).get(ViewModel::class.java)
        )
        setContentView(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the activity returns to the foreground, so the list is requested again
        // and the indicator shows until the next emission.
        viewProgressBar(true)
        updateCreator()
        binding.creatorTaskList.adapter = adapter
        binding.buttonShowHistory.setOnClickListener {
            // The !! means a listener must be available by the time the button is tapped.
            getListenerToMain()!!.changeFragment(FragmentType.History)
        }
    }

    private fun viewProgressBar(show: Boolean) {
        // The drawable must be an AnimatedVectorDrawable or this cast throws; hiding the view also
        // stops the animation.
        val animatable = binding.progressBarDreamer.drawable as AnimatedVectorDrawable
        if (show) {
            binding.progressBarDreamer.visibility = View.VISIBLE
            animatable.start()
        } else {
            binding.progressBarDreamer.visibility = View.GONE
            animatable.stop()
        }
    }

    @SuppressLint("CheckResult")
    private fun updateCreator() {
        // getCreator starts the load, and the results arrive through creatorSubject.
        this.getViewModel().getCreator()
        this.getViewModel().creatorSubject
            .observe(this, Observer { tasks ->
                // Group tasks by category description
                val tasksToSet = LinkedList<CreatorItem>()
                val items =
                    TaskConverter.convertTasksToTaskItem(tasks)
                // Linear grouping that keeps groups in first-seen order, matched by description
                // string; for tasks in SCHOOL, SPORT, SCHOOL order you get two groups, SCHOOL
                // holding two tasks and then SPORT.
                for (taskItem in items) {
                    var added = false
                    for (creatorItem in tasksToSet) {
                        if (creatorItem.category == taskItem.category.description) {
                            creatorItem.tasks.add(taskItem)
                            added = true
                        }
                    }
                    if (!added) {
                        val groupTasks: ArrayList<TaskItem> = ArrayList()
                        groupTasks.add(taskItem)
                        // A new group is created only for these four categories; a task of any
                        // other category that matches no existing group is not added.
                        when (taskItem.category) {
                            TaskCategory.HOUSEHOLD_CHORES,
                            TaskCategory.SCHOOL,
                            TaskCategory.SPORT,
                            TaskCategory.PARENT -> {
                                tasksToSet.add(
                                    CreatorItem(
                                        taskItem.category.description,
                                        2,
                                        1,
                                        groupTasks
                                    )
                                )
                            }
                        }
                    }
                }
                // The whole list is replaced on each emission, not merged.
                adapter.updateItems(tasksToSet)
                viewProgressBar(false)
            })
    }

    fun onShowAllClicked(position: Int, group: CreatorItem) {
        // Toggles in place: 2 becomes 100, and any other value becomes 2, so a collapsed group of
        // 5 tasks shows all 5 and a second tap collapses it again.
        if (group.displayPerItem == 2) {
            group.displayPerItem = 100
            adapter.updateByPosition(position, group)
        } else {
            group.displayPerItem = 2
            adapter.updateByPosition(position, group)
        }
    }

    @SuppressLint("CheckResult")
    fun onDoneClicked(task: TaskItem) {
        // The three lambdas are next, error and complete; next does nothing, so only completion or
        // failure changes the task.
        this.disposable.add(
            getViewModel().taskComplete(task.id).subscribe({ }, { e ->
                Log.d("Tigrow", "=========== Error in Achiever: " + e.localizedMessage)
                e.printStackTrace()
                task.state = CreatorState.TODO
                adapter.updateOnDoneClicked(task)
            }
            ) {
                // On completion the task is marked WAITING, a success dialog is shown, and then
                // the row is redrawn.
                task.state = CreatorState.WAITING
                getDialogProvider().dialog(
                    getString(R.string.task_compeleted),
                    DialogStyle.success,
                    getString(R.string.after_completion_you_get_coins)
                )
                adapter.updateOnDoneClicked(task)
            }
        )
    }
}
