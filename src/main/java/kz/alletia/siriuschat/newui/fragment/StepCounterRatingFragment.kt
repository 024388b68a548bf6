/*
 * Shows the quiz leaderboard. onViewCreated takes the activity's AchieverViewModel, and each
 * onResume subscribes to its getQuizRating stream. Every response rebuilds a small table with the
 * current player's rank, then hands the whole player list to a new StepCounterRatingAdapter on the
 * RecyclerView. Cell sizes use the screen density read in onCreate, which the lifecycle runs
 * before onResume.
 */
package kz.alletia.siriuschat.newui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.StepCounterRatingAdapter
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class StepCounterRatingFragment: BaseFragment() {
    lateinit var viewModel: AchieverViewModel
    lateinit var repository: Repository
    /**
     * Pixels per dp, read in onCreate and used to turn dp sizes into pixels for the table cells.
     */
    var density = 0F
    var width = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = resources.displayMetrics
        density = displayMetrics.density
        width = displayMetrics.widthPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stepcounter_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repository = Repository.getInstance()

        // A provider scoped to the activity returns the same AchieverViewModel instance that other
        // fragments of that activity get, so state is shared with them. With no attached activity
        // this throws before any click listener is set.
        activity?.let {
            val model = ViewModelProvider(it).get(AchieverViewModel::class.java)
            if (model != null) {
                viewModel = model
            } else {
                throw java.lang.Exception("Invalid Activity")
            }
        } ?: throw java.lang.Exception("Invalid Activity")

        view.findViewById<ImageButton>(R.id.uiBack).setOnClickListener {
            if(activity != null) activity!!.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // Each resume starts a new request. The subscription goes into the inherited disposable
        // container, so it is disposed along with the fragment's other subscriptions.
        disposable.add(
        viewModel.getQuizRating().subscribe({
            // A mutable copy of the response's players; the same copy feeds both the rank table
            // and the adapter.
            val list = it.leaderboard.playerList.toMutableList()
            // The rank rows of the last response replace those of an earlier one.
            val table = requireView().findViewById<LinearLayout>(R.id.uiRatingTable)
            table.removeAllViews()
            list.forEach{
                // Only entries flagged as the current player get rows. me is nullable, so null
                // counts as not flagged, and each flagged entry adds its own pair of rows.
                if(it.me == true) {
                    it.playerId!!.toInt()
                    val rankRow = TableRow(context)
                    val stepsRow = TableRow(context)
                    rankRow.gravity = Gravity.CENTER
                    stepsRow.gravity = Gravity.CENTER
                    val rankText = TextView(context)
                    rankText.setLines(1)
                    // 250 dp converted to pixels and truncated: at density 2.75 this is 687.5,
                    // giving 687 px.
                    rankText.width = (250 * density).toInt()
                    rankText.textSize = 14f
                    rankText.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                    rankText.gravity = Gravity.CENTER
                    rankText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    val userStepText = TextView(context)
                    userStepText.setLines(1)
                    userStepText.width = (250 * density).toInt()
                    userStepText.textSize = 14f
                    userStepText.gravity = Gravity.CENTER
                    userStepText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // The label is built from the entry's rank, so rank 3 yields "3-е место".
                    rankText.text = "${it.rank}-е место"
                    rankRow.addView(rankText)
                    stepsRow.addView(userStepText)
                    table.addView(rankRow)
                    table.addView(stepsRow)
                }
            }

            // A fresh adapter is attached for each response before updateItems gets the whole
            // list, including the current player's entry.
            val ratingAdapter = StepCounterRatingAdapter()
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.uiQuizRatingList)
            recyclerView.adapter = ratingAdapter
            ratingAdapter.updateItems(list)

        }, {
            // On error only the stack trace is printed, and the views keep whatever an earlier
            // response drew.
            it.printStackTrace()
        }))
    }
}
