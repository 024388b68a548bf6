/*
 * Shows the achiever categories and their tasks in a list, using an AchieverViewModel shared with
 * the host activity. On each resume it does four things: it asks the view model to load, copies
 * step-counter values and the user name from the host listener into the adapter, observes the view
 * model's live data, and passes the rows to the adapter with placeholder rows in front. Tapping a
 * task as done calls the view model's completion request. Its result sets the task's state,
 * refreshes that task in the adapter and shows a dialog. Navigation and saving step-counter state
 * go through the host listener that BaseFragment supplies.
 */
package kz.alletia.siriuschat.newui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.yandex.metrica.YandexMetrica

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.IntermidAdapter
import kz.alletia.siriuschat.newui.adapter.IntermidAdapterListener
import kz.alletia.siriuschat.newui.entity.AchieverItem
import kz.alletia.siriuschat.newui.entity.TaskItem
import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class AchieverFragment : BaseFragment() {

    lateinit var viewModel: AchieverViewModel
    lateinit var repository: Repository

    val event = "{\"Achiever Category Details\"}"
    var eventCategory = ""

    /**
     * The adapter is built with the fragment, but its listener reads viewModel and listenerToMain
     * only when a click happens, so clicks work only after onAttach and onCreate have set them.
     */
    val adapter = IntermidAdapter(object : IntermidAdapterListener{
        override fun onShowMoreClicked(position: Int, tasks: AchieverItem) {
            // The category is stored on the activity-scoped view model rather than passed along,
            // so it stays readable after this fragment navigates away.
            viewModel.selectedCategory = tasks.category
            listenerToMain?.navigateTo("AchieverDetailsFragment")
        }

        override fun onClickDone(position: Int, task: TaskItem.Item, category: String) {
            onDoneClicked(position, task, category)
            // The payload nests the task name under its category: category Sport and task Run give
            // {"Category": {"Sport":"Run"}}.
            YandexMetrica.reportEvent("Task done", "{\"Category\": {\"$category\":\"${task.name}\"}}")
        }

        override fun onShowHistoryClicked() {
            listenerToMain?.navigateTo("AchieverCompleteHistory")
        }

        override fun onShowRatingClicked() {
            listenerToMain?.navigateTo("StepCounterRatingFragment")
        }

        override fun saveSCstate(prevProgress: Int, tiger: Drawable?, praiseString: String?) {
            listenerToMain?.saveSCState(prevProgress, tiger, praiseString)
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_achiver, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repository = Repository.getInstance()
        // Scoping the provider to the activity gives every fragment of that activity the same
        // AchieverViewModel instance. Without an activity, creation throws.
        viewModel = activity?.let { ViewModelProvider(it).get(AchieverViewModel::class.java) } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<RecyclerView>(R.id.uiAchieverList)
        list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        viewModel.getAchiever()
        listenerToMain?.reloadScore()
        val uiProgressBarAchiver = requireView().findViewById<ProgressBar>(R.id.uiProgressBarAchiver)
        uiProgressBarAchiver.visibility = View.VISIBLE
        // Each !! throws a NullPointerException if the host returns null for that value.
        adapter.progress = listenerToMain?.getStepCounterProgress()!!
        adapter.username = listenerToMain?.getUsername()!!
        adapter.prevProgress = listenerToMain?.getSCStateProgress()!!
        adapter.prevDrawable = listenerToMain?.getSCStateTiger()
        adapter.prevText = listenerToMain?.getSCStateString()

        // This is read once per resume and captured by the observer below, so a change is seen
        // only on the next resume.
        val stepCounterShown = listenerToMain?.showStepCounter()!!
        // The observer of an earlier resume goes first, so one observer stays.
        viewModel.achieverSubject.removeObservers(viewLifecycleOwner)
        viewModel.achieverSubject.observe(viewLifecycleOwner, Observer {
            if(it != null) {
                // Placeholder rows go before the loaded items: one at index 0 every time, and one
                // at index 1 only when the step counter is shown. Three loaded items become five
                // rows, or four without the step counter.
                val rows = it.toMutableList().apply {
                    add(0, AchieverItem("", 0, 0, arrayListOf()))
                    if (stepCounterShown) add(1, AchieverItem("", 0, 5, arrayListOf()))
                }

                adapter.updateItems(rows)
            }

            // This runs even when the value is null, so the spinner shown earlier in onResume is
            // hidden whether or not rows arrive.
            uiProgressBarAchiver.visibility = View.GONE
        })
    }

    fun onDoneClicked(position: Int, task: TaskItem.Item, category: String) {

        val disp = viewModel.taskComplete(task.id)
            .subscribe({

            }, {
                System.out.println("=========== Error in Achiever: ${it.localizedMessage}")
                it.printStackTrace()

                task.state = AchieverState.TODO
                adapter.updateOnDoneClicked(task)

                dialogProvider.errorDialog(
                    {},
                    requireContext().getString(R.string.errorTitle),
                    requireContext().getString(R.string.errorDescLater),
                    requireContext().getString(R.string.ok)
                )

            }, {
                task.state = AchieverState.WAITING
                adapter.updateOnDoneClicked(task)

                dialogProvider.missionCompleteDialog {

                }
            })

        // BaseFragment clears this container in onStop, so a request still running at stop is
        // disposed and none of its callbacks fire.
        disposable.add(disp)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's step receiver is released here because the adapter outlives the view and
        // lives until the fragment is destroyed.
        adapter.unregisterStepReceiver()
        disposable.clear()
    }

}
