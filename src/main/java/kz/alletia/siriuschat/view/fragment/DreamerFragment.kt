/*
 * Shows the user's unfulfilled dreams in a list and lets the user add, complete or delete them. On
 * each resume it asks the activity-scoped ViewModel for dreamer data, observes dreamerSubject,
 * keeps only dreams whose state is not FULFILLED, stamps each one with the wallet count and hands
 * the list to DreamerAdapter. Adapter taps go to completeDream and deleteDream, whose Rx
 * subscriptions are collected in disposable and cleared in onDestroy. An empty list swaps the
 * small video button for the larger video frame, and a spinner is shown while data loads. The
 * history, video and add controls call into listenerToMain or open a bottom sheet.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.FragmentDreamerBinding
import kz.alletia.siriuschat.view.adapter.DreamerAdapter
import kz.alletia.siriuschat.view.adapter.DreamerAdapterClickListener
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.entity.response.DayDream
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.DreamAddBottomDialogFragment

class DreamerFragment : BaseFragment() {
    private lateinit var viewModel: ViewModel
    lateinit var repository: Repository

    lateinit var binding: FragmentDreamerBinding

    /**
     * Built with the fragment, so its listener reaches completeDream and deleteDream through this
     * instance: a spend tap completes the dream and a delete tap removes it.
     */
    val adapter: DreamerAdapter = DreamerAdapter(object : DreamerAdapterClickListener {
        override fun spendDream(item: DayDream, position: Int) {
            completeDream(item, position)
        }

        override fun spendDreamDialog(item: DayDream, position: Int) {
        }

        override fun delDream(item: DayDream, position: Int) {
            deleteDream(item, position)
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDreamerBinding.inflate(layoutInflater)
        return inflater.inflate(R.layout.fragment_dreamer, container, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()
        // Scoped to the activity, so this fragment and the history screen receive the same
        // ViewModel instance. The call throws when no activity is attached.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(
            ViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler = view.findViewById<RecyclerView>(R.id.dreamerTaskList)
        recycler.adapter = adapter

        // A resource URI made from the package name and the raw resource id. Both the video image
        // and the video button pass it to showVideoActivity.
        videoUri = "android.resource://" + requireContext().packageName + "/" + R.raw.alpha_dreamer

        val viewDreamAddPlus = view.findViewById<ConstraintLayout>(R.id.buttonAddDream)
        val viewDreamVideoBtn = view.findViewById<Button>(R.id.buttonVideoDream)
        val viewDreamVideoImg = view.findViewById<ImageView>(R.id.imageVideoDream)
        val buttonDreamHistory = view.findViewById<Button>(R.id.buttonShowHistoryDreamer)

        buttonDreamHistory.setOnClickListener {
            listenerToMain!!.changeFragment(FragmentType.DreamerHistory)
        }

        viewDreamVideoImg.setOnClickListener {
            listenerToMain!!.showVideoActivity(videoUri)
        }

        viewDreamVideoBtn.setOnClickListener {
            listenerToMain!!.showVideoActivity(videoUri)
        }
        viewDreamAddPlus.setOnClickListener {
            showAddDreamDialog()
        }
    }

    lateinit var videoUri: String


    lateinit var dialogAddDream: DreamAddBottomDialogFragment

    /**
     * The dialog is created once and then reused. The isAdded check stops a repeated tap from
     * showing it again while it is already on screen.
     */
    fun showAddDreamDialog() {
        if (!this::dialogAddDream.isInitialized) {
            dialogAddDream = DreamAddBottomDialogFragment()
        }
        if (!dialogAddDream.isAdded) {
            dialogAddDream.show(parentFragmentManager, "AddDream")
        }
    }

    override fun onResume() {
        super.onResume()
        updateDreamer()
    }

    /**
     * Called from onResume and again after a completion. It hides the video frame and shows the
     * spinner until the observer fires. For example, wallet 30 with one FULFILLED dream and one
     * dream in another state gives a one-item list with score 30, so the frame stays hidden.
     */
    fun updateDreamer() {
        viewVideoFrame(false)
        viewModel.getDreamer()
        viewProgressBar(true)
        viewModel.dreamerSubject.observe(viewLifecycleOwner) {
            val dreamList = LinkedList<DayDream>()
            val walletCount = it.wallet
            for (dream in it.dreams)
                if (dream.state != "FULFILLED")
                    dreamList.add(dream)
            // Each dream's score is overwritten with the same wallet total, so every visible row
            // sees the same balance.
            for (dream in dreamList)
                dream.score = walletCount
            // An empty list means there are no open dreams, so the video frame takes the place of
            // the small video button.
            if (dreamList.size == 0)
                viewVideoFrame(true)
            else
                viewVideoFrame(false)
            adapter.updateItems(dreamList)
            viewProgressBar(false)
        }
    }

    /**
     * The frame and the button are shown in turn, so exactly one of them is visible after each
     * call.
     */
    fun viewVideoFrame(show: Boolean) {
        val mainframe = requireView().findViewById<ConstraintLayout>(R.id.dreamerVideoFrame)
        val btn = requireView().findViewById<Button>(R.id.buttonVideoDream)

        if (show) {
            mainframe.visibility = View.VISIBLE
            btn.visibility = View.GONE
        } else {
            mainframe.visibility = View.GONE
            btn.visibility = View.VISIBLE
        }
    }

    fun viewProgressBar(show: Boolean) {
        // Анимируем крутилку
        val progressImg = requireView().findViewById<ImageView>(R.id.progressBarDreamer)
        // The cast requires the layout's drawable to be an AnimatedVectorDrawable. The animation
        // starts and stops together with the visibility change.
        val progressDraw = progressImg.drawable as AnimatedVectorDrawable
        if (show) {
            progressImg.visibility = View.VISIBLE
            progressDraw.start()
        } else {
            progressImg.visibility = View.GONE
            progressDraw.stop()
        }
    }


    fun deleteDream(
        daydream: DayDream,
        position: Int
    ) {
        // After the server confirms, indexOf finds the dream by equality in the current items. It
        // returns -1 when the dream is already gone, and then nothing is removed. Any error shows
        // the generic error dialog.
        disposable.add(
            viewModel.deleteDream(daydream.id)
                .subscribe(
                    { response ->
                        // The list may have changed since the tap, so the dream is found again.
                        adapter.items.indexOf(daydream).let { if (it >= 0) adapter.removeItem(it) }
                    },
                    { e ->
                        Log.d("Tigrow", "=========error: " + e.localizedMessage)
                        val title = getString(R.string.errorTitle)
                        val desc = getString(R.string.errorDescLater)
                        val btnText = getString(R.string.ok)
                        dialogProvider.dialogOld(
                            {},
                            title, desc,
                            btnText
                        )
                    },
                    { Log.d("Tigrow", "===========Completed!") }
                )
        )
    }

    fun completeDream(
        daydream: DayDream,
        position: Int
    ) {
        // On success a reminder dialog shows the dream's name and the row at the tapped position
        // is updated. The completion handler then reloads the whole list through updateDreamer,
        // which drops the dream if its reloaded state is FULFILLED.
        disposable.add(
            viewModel.completeDream(daydream.id)
                .subscribe(
                    { response ->
                        dialogProvider.dialogDreamRemind(daydream.name)
                        adapter.updateByPosition(position, daydream)
                    },
                    { e ->
                        Log.d("Tigrow", "=========error: " + e.localizedMessage)
                        val title = getString(R.string.errorTitle)
                        val desc = getString(R.string.errorDescLater)
                        val btnText = getString(R.string.ok)
                        dialogProvider.dialogOld(
                            {},
                            title, desc,
                            btnText
                        )
                    },
                    {
                        Log.d("Tigrow", "===========Completed!")
                        updateDreamer()
                    }
                )
        )
    }

    /**
     * Clearing disposable drops pending delete and complete subscriptions, so their handlers no
     * longer run against this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
