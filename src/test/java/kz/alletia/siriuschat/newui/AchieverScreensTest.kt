package kz.alletia.siriuschat.newui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.NewUi.hasText
import kz.alletia.siriuschat.newui.fragment.DreamerDetailsFragment
import kz.alletia.siriuschat.newui.NewUi.top
import kz.alletia.siriuschat.util.Utils_2
import kz.alletia.siriuschat.view.MainScreen
import kz.alletia.siriuschat.view.activity.CreatorActivity
import kz.alletia.siriuschat.view.fragment.AchieverFragment
import kz.alletia.siriuschat.view.fragment.AchieverRewardsFragment
import kz.alletia.siriuschat.view.fragment.AchieverTasksFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 9: achiever details, completed dreams, CreatorActivity and AchieverFragment with its tabs. */
@RunWith(RobolectricTestRunner::class)
class AchieverScreensTest {

    @Test
    fun achieverDetailsListTheCategoryTasks() {
        val main = MainScreen.start()
        NewUi.viewModel(main).selectedCategory = "SPORT"
        main.navigateTo("AchieverDetailsFragment")
        MainScreen.until("the sport task") { hasText(top(main)?.view, "Сделать 20 приседаний") }
    }

    @Test
    fun completedDreamsAreListed() {
        val main = MainScreen.start()
        NewUi.show(main, DreamerDetailsFragment(), "DreamerDetailsFragment")
        MainScreen.until("the fulfilled dream") { hasText(top(main)?.view, "Книга") }
        val list = top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiListDreamerDetails)
        MainScreen.until("laid out") { MainScreen.row(list, list.adapter!!.itemCount - 1) != null }
        assertEquals(false, (0 until list.adapter!!.itemCount).any { hasText(MainScreen.row(list, it), "Мороженое") })
    }

    @Test
    fun creatorActivityShowsTasks() {
        MainScreen.registered()
        Utils_2.initRepository()
        val creator = Robolectric.buildActivity(CreatorActivity::class.java).setup().get()
        MainScreen.until("the tasks") { hasText(creator.binding.creatorTaskList, "Сделать 20 приседаний") }
    }

    @Test
    fun achieverFragmentSwitchesTabsAndExchangesCoins() {
        val main = MainScreen.start()
        NewUi.show(main, AchieverFragment(), "Achiever")
        MainScreen.until("the tasks tab") { (top(main) as? AchieverFragment)?.childFragmentManager?.fragments?.firstOrNull() is AchieverTasksFragment }
        val achiever = top(main) as AchieverFragment
        val tasks = achiever.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.achiever_tasks_recycler)
        MainScreen.until("four achievements") { MainScreen.row(tasks, 3) != null }

        achiever.requireView().findViewById<View>(R.id.button_achiever_rewards).performClick()
        MainScreen.until("the rewards tab") { achiever.childFragmentManager.fragments.firstOrNull() is AchieverRewardsFragment }

        achiever.binding.achieverExchangeCoinsButton.performClick()
        MainScreen.idle()
        achiever.dialogExchangeCoins.findViewById<View>(R.id.button_exchange_gametime)!!.performClick()
        achiever.dialogExchangeCoins.findViewById<View>(R.id.achiever_exchange_coins_1_button)!!.performClick()
        MainScreen.idle()
        assertEquals("+15", achiever.requireView().findViewById<TextView>(R.id.achiever_time_added).text.toString())
    }
}
