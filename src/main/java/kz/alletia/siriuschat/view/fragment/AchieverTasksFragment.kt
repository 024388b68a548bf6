/*
 * Shows the achiever tasks list and routes its adapter's callbacks. The list is a fixed set of
 * four AchieverItem entries, built in update and pushed into the adapter after the RecyclerView
 * gets it. A task click is forwarded to the host activity through listenerToMain. A reward request
 * switches the achiever screen's tab bar and replaces this fragment with AchieverRewardsFragment
 * in the same container.
 */
package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.view.adapter.AchieverTasksAdapter
import kz.alletia.siriuschat.view.entity.AchieverItem
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.enums.AchieverType
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel

class AchieverTasksFragment : BaseFragment() {
    private val adapter = AchieverTasksAdapter(object : AchieverTasksAdapter.AchieverTaskClickListener {
        override fun changeParentFragment(
            fragmentType: FragmentType,
            taskCategory: TaskCategory?
        ) {
            // listenerToMain is set in BaseFragment.onAttach, so these calls throw once it is
            // null; the category is passed only when present.
            if (taskCategory != null)
                listenerToMain!!.changeFragment(fragmentType, taskCategory)
            else
                listenerToMain!!.changeFragment(fragmentType)
        }

        // The tab bar belongs to the fragment tagged "Achiever" in the parent's own manager; both
        // non-null assertions throw if either the parent or that fragment is missing.
        override fun getReward(rewardType: AchieverType) {
            (parentFragment!!.parentFragmentManager.findFragmentByTag("Achiever")!! as AchieverFragment).binding.achieverTabBar.changeView("REWARD")
            // Replacing through this fragment's parent manager keeps the rewards fragment under
            // the same parent fragment, whose view the rewards touch listener searches for the
            // scroll view.
            parentFragmentManager
                .beginTransaction()
                .replace(
                    R.id.achiever_fragment_view,
                    AchieverRewardsFragment::class.java,
                    null
                )
                .commit()
        }
    })

    lateinit var viewModel: ViewModel
    lateinit var repository: Repository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_achiever_tasks, container, false)
    }

    fun getAdapter(): AchieverTasksAdapter {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repository = Repository.getInstance()

        viewModel = activity?.run {
            ViewModelProvider(this).get(ViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView gets the adapter before update fills it.
        view.findViewById<RecyclerView>(R.id.achiever_tasks_recycler).adapter = adapter

        update()
    }

    fun update() {
        // A new list is built on each call and handed to the adapter as a whole.
        val achievements = LinkedList<AchieverItem>()
        achievements.add(AchieverItem(AchieverType.STRENGTH, getString(R.string.super_power_tg2), 10, "Спорт-10", 5, false, 100))
        achievements.add(AchieverItem(AchieverType.MIND, getString(R.string.megamind_tg2), 10, "Учеба-8", 10, true, 20))
        achievements.add(AchieverItem(AchieverType.COSMO, getString(R.string.cosmo_work_tg2), 5, "Дом. дела-10", 1, false, 20))
        achievements.add(AchieverItem(AchieverType.FIRE, getString(R.string.fire_energy_tg2), 30, "Учеба-5, Спорт-5", 5, false, 100))

        adapter.updateItems(achievements)
    }

    override fun onDestroy() {
        super.onDestroy()
        // BaseFragment.onStop already clears the same container; clear leaves it usable for new
        // subscriptions.
        disposable.clear()
    }
}
