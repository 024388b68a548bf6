/*
 * Shows the history of dreams in a list and loads it from the activity-scoped ViewModel each time
 * the view is created. The adapter is first filled from the histList field. getDreamerHistory then
 * replaces the adapter's items on success or shows the error dialog on failure. The clear bar
 * empties histList and pushes it to the adapter. Subscriptions are kept in disposable, which is
 * cleared in onDestroy.
 */
package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAddParentBinding
import kz.alletia.siriuschat.databinding.FragmentHistoryDreamerBinding
import kz.alletia.siriuschat.view.adapter.DreamerHistoryAdapter
import kz.alletia.siriuschat.view.entity.response.DayDream
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.ClearHistoryBar

class DreamerHistoryFragment : BaseFragment() {

    lateinit var bind: BottomDialogAddParentBinding
    lateinit var binding: FragmentHistoryDreamerBinding
    private lateinit var viewModel: ViewModel
    lateinit var repository: Repository
    lateinit var dialogClearHistory: BottomSheetDialog
    val adapter: DreamerHistoryAdapter = DreamerHistoryAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryDreamerBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()
        // This is the same activity-scoped ViewModel that DreamerFragment uses, so both screens
        // share one instance.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))
            .get(ViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.updateItems(histList)
        view.findViewById<RecyclerView>(R.id.history_dreamer_recycler)
            .adapter = adapter

        // Clearing empties histList and refreshes the adapter with it. No ViewModel call is made.
        view.findViewById<ClearHistoryBar>(R.id.ClearHistoryBar).listener = (
            object : ClearHistoryBar.CHBarListener {
                override fun onClear() {
                    histList.clear()
                    adapter.updateItems(histList)
                }
            }
        )

        update()
    }

    var histList: MutableList<DayDream> = mutableListOf()

    /**
     * The success lambda's histList is the loaded data, not the field. A mutable copy of it goes
     * to the adapter, and the field keeps its current contents.
     */
    fun update(){
        disposable.add(
            viewModel.getDreamerHistory().subscribe(
                { histList ->
                    adapter.updateItems(histList.toMutableList())
                },
                {
                    print("==================DreamHistError: " + it.localizedMessage)
                    dialogProvider.dialogOld({}, getString(R.string.errorTitle), getString(R.string.errorDescLater), getString(R.string.ok))
                }
            )
        )
    }

    /**
     * Clearing disposable stops a pending history request from reaching the adapter or the error
     * dialog once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
