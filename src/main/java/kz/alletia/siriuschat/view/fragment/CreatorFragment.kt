/*
 * Shows the creator's tasks as collapsible groups, with an animated progress image while they
 * load. On each resume it shows the animation and asks the activity-scoped ViewModel to load
 * tasks. The observed list is converted to task items, then grouped into CreatorItems and given to
 * the adapter, and the animation is hidden. Adapter callbacks come back here to expand or collapse
 * a group, to mark a task done through an Rx call kept in the disposable container, or to open the
 * add-task bottom sheet.
 */
package kz.alletia.siriuschat.view.fragment

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.util.TaskConverter
import kz.alletia.siriuschat.view.activity.ButtonCallback
import kz.alletia.siriuschat.view.adapter.CreatorAdapter
import kz.alletia.siriuschat.view.adapter.CreatorAdapterListener
import kz.alletia.siriuschat.view.entity.CreatorItem
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.entity.enums.CreatorState
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.TaskAddBottomDialogFragment

class CreatorFragment : BaseFragment() {

    lateinit var dialogAddTask: TaskAddBottomDialogFragment
    lateinit var viewModel: ViewModel
    lateinit var repository: Repository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_creator, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()
        // The ViewModel is keyed to the host activity, so other fragments of that activity get the
        // same instance; with no activity attached this throws.
        val model = activity?.let { ViewModelProvider(it)[ViewModel::class.java] }
        if (model != null) {
            viewModel = model
        } else throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created with the fragment, so it outlives each view and keeps its items
        // between view recreations.
        view.findViewById<RecyclerView>(R.id.creatorTaskList).adapter = adapter
        view.findViewById<Button>(R.id.buttonShowHistory).setOnClickListener {
            listenerToMain!!.changeFragment(FragmentType.History)
        }
    }

    override fun onResume() {
        super.onResume()
        // The load runs again on every resume, so coming back from the history screen refreshes
        // the list.
        viewProgressBar(true)
        updateCreator()
    }

    fun viewProgressBar(show: Boolean){
        // This needs a live view: requireView throws outside the view lifecycle, and the cast
        // fails if the layout's drawable is not an AnimatedVectorDrawable.
        val progressBarView: ImageView = requireView().findViewById(R.id.progressBarDreamer)
        val animatedVectorDrawable: AnimatedVectorDrawable = progressBarView.drawable as AnimatedVectorDrawable
        if (show){
            progressBarView.visibility = View.VISIBLE
            animatedVectorDrawable.start()
        } else {
            progressBarView.visibility = View.GONE
            animatedVectorDrawable.stop()
        }
    }

    val adapter = CreatorAdapter(object : CreatorAdapterListener {
        override fun onShowMoreClicked(position: Int, group: CreatorItem) {
            onShowAllClicked(position, group)
        }

        override fun onClickDone(
            position: Int,
            task: TaskItem,
            category: String,
            callback: ButtonCallback
        ) {
            onDoneClicked(position, task, category, callback)
        }

        override fun onAddTask() {
            showAddTaskDialog()
        }
    })

    fun onShowAllClicked(position: Int, group: CreatorItem) {
        // Only exactly 2 counts as collapsed: 2 becomes 100, while 100 or any other value becomes
        // 2.
        if (group.displayPerItem == 2) {
            group.displayPerItem = 100 // Show all
            adapter.updateByPosition(position, group)
        } else {
            group.displayPerItem = 2 // Show 2
            adapter.updateByPosition(position, group)
        }
    }

    fun onDoneClicked(
        position: Int,
        task: TaskItem,
        category: String,
        callback: ButtonCallback
    ) {
        // The first handler runs per emitted value, the second on error and the third on
        // completion; each calls callback.done so the button is released on every path.
        disposable.add(viewModel.taskComplete(task.id).subscribe(
            {
                callback.done()
            },
            {
                callback.done()
                Log.d("Tigrow", "=========== Error in Achiever: " + it.localizedMessage)
                it.printStackTrace()
                task.state = CreatorState.TODO
                adapter.updateOnDoneClicked(task)
            },
            {
                callback.done()
                // On completion the task moves to WAITING and a success dialog is shown.
                task.state = CreatorState.WAITING
                dialogProvider.dialog(getString(R.string.task_compeleted), DialogStyle.success, getString(R.string.after_completion_you_get_coins))
                adapter.updateOnDoneClicked(task)
            }
        ))
    }


    fun updateCreator() {
        viewModel.getCreator()
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.creatorSubject.observe(viewLifecycleOwner, { list ->
            val taskItems = TaskConverter.convertTasksToTaskItem(list)
            val creatorItems = TaskConverter.convertTaskItemsToCreatorItems(taskItems)
            adapter.updateItems(creatorItems)
            viewProgressBar(false)
        })
    }


    fun showAddTaskDialog() {
        // One dialog instance is reused for every tap, and the isAdded check keeps it from being
        // shown twice.
        if (!this::dialogAddTask.isInitialized) {
            dialogAddTask = TaskAddBottomDialogFragment()
        }
        if (!dialogAddTask.isAdded)
            dialogAddTask.show(parentFragmentManager, "AddTask")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes pending taskComplete calls so their handlers do not run after the
        // fragment is destroyed.
        disposable.clear()
    }
}
