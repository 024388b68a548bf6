/*
 * Shows the creator's task history in a list, filtered by the category picked in a bar at the top,
 * and lets a clear bar empty the list. The shared activity ViewModel is fetched in onCreate and
 * the views are wired in onViewCreated. Each category pick runs update, which subscribes to the
 * creator history and pushes only the matching tasks to the adapter. Subscriptions go into the
 * inherited disposable container, which onDestroy clears.
 */
package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import java.util.LinkedList

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.view.adapter.HistoryAdapter
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.ClearHistoryBar
import kz.alletia.siriuschat.view.widgets.HistoryBar

class HistoryFragment : BaseFragment() {

    lateinit var viewModel: ViewModel
    lateinit var repository: Repository
    val adapter = HistoryAdapter()
    var histList: MutableList<TaskItem> = mutableListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()

        // Scoped to the host activity, so other fragments of that activity share this ViewModel;
        // with no activity attached an exception is thrown instead.
        viewModel = activity?.let {
            ViewModelProvider(it)[ViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            findViewById<RecyclerView>(R.id.history_recycler).adapter = adapter
            findViewById<HistoryBar>(R.id.historyBar).setListener(object : HistoryBar.HistoryBarListener{
                override fun onItemSelected(category: String) {
                    update(category)
                }
            })
            adapter.updateItems(histList)
            findViewById<ClearHistoryBar>(R.id.ClearHistoryBar).listener = (object : ClearHistoryBar.CHBarListener{
                override fun onClear() {
                    // Clearing empties histList and shows it; a later category pick refills the
                    // adapter from the history.
                    histList.clear()
                    adapter.updateItems(histList)
                }
            })
        }
        // Loads the SPORT category on first display, before the user picks anything in the bar.
        update("SPORT")
    }

    private fun update(category: String) {
        // Every pick adds its own subscription to the container, where it stays until onDestroy
        // clears it.
        disposable.add(
            viewModel.getCreatorHistory().subscribe({
                val categoryTasks = LinkedList<TaskItem>()
                it.forEach {
                    // Keeps only tasks whose category text equals the selected category exactly.
                    if (it.category.toString() == category) categoryTasks.add(it)
                }
                adapter.updateItems(categoryTasks)
            }) {
                // Errors are only printed, and the list keeps whatever it showed before.
                it.printStackTrace()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
