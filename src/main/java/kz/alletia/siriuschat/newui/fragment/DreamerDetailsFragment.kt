/*
 * Shows the history of completed dreams under a title row, read from the activity-scoped
 * AchieverViewModel. The list loads at every start and again each time the view model's update
 * subject emits. Both subscriptions sit in BaseFragment's disposable, so they end at stop. The
 * progress bar appears only if loading takes longer than 200 ms: onViewCreated posts a delayed
 * show, and both result paths remove pending callbacks and hide the bar.
 */
package kz.alletia.siriuschat.newui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.DreamerAdapter
import kz.alletia.siriuschat.newui.adapter.DreamerAdapterClickListener
import kz.alletia.siriuschat.newui.adapter.OnTitleClickListener
import kz.alletia.siriuschat.newui.entity.Dream
import kz.alletia.siriuschat.newui.entity.DreamerItem
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class DreamerDetailsFragment : BaseFragment() {

    lateinit var viewModel: AchieverViewModel

    val adapter = DreamerAdapter(object : DreamerAdapterClickListener {

        override fun showDreamsHistory() {}

        override fun spendDream(item: Dream, position: Int) {

        }

    }, object : OnTitleClickListener {

        // The title button acts like the system back action.
        override fun onTitleBtnClicked() {
            activity?.onBackPressed()
        }

    })

    /**
     * Main-looper handler, so the delayed visibility change runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = activity?.let { ViewModelProvider(it).get(AchieverViewModel::class.java) } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dreamer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.uiListDreamerDetails)
        val progressDreamerDetails = view.findViewById<ProgressBar>(R.id.uiProgressBarDreamerDetails)
        list.adapter = adapter

        // The show is delayed by 200 ms, so a load that finishes sooner never flashes the bar.
        progressDreamerDetails?.let { bar ->
            handler.postDelayed({
                bar.visibility = View.VISIBLE
            }, 200)
        }

    }

    // onStop clears the subscriptions, so each start loads the list and subscribes again.
    override fun onStart() {
        super.onStart()
        updateList()

        disposable.add(viewModel.dreamerDetailsUpdateSubject.subscribe {
            updateList()
        })
    }

    fun updateList() {

        // Every call starts a new request and adds it to the container. Each update event
        // therefore reloads the whole list rather than patching it.
        disposable.add(
            viewModel.getDreamerHistory()
            .subscribe({
                val dreams = it.toMutableList()
                // The title row is always at index 0, so n dreams give n + 1 rows.
                dreams.add(0, DreamerItem.MainTitle(getString(R.string.history_of_completed_dreams)))
                adapter.updateItems(dreams)

                val bar = view!!.findViewById<ProgressBar>(R.id.uiProgressBarDreamerDetails)
                // Passing null removes every pending post on this handler, including the delayed
                // show. Without it the bar could appear after loading finished.
                handler.removeCallbacksAndMessages(null)
                bar?.let {
                    try {
                        it.visibility = View.GONE
                    } catch (ex: Exception) {}
                }

            }, {
                System.out.print("==================DreamHistError: ${it.localizedMessage}")
                // The error path cancels the delayed show and hides the bar too. It uses a safe
                // call, so a missing view skips the hide.
                handler.removeCallbacksAndMessages(null)
                view?.findViewById<ProgressBar>(R.id.uiProgressBarDreamerDetails)?.visibility = View.GONE
                dialogProvider.errorDialog({}, getString(R.string.errorTitle), getString(R.string.errorDescLater), getString(R.string.ok))
            })
        )
    }

}
