/*
 * Drives the achiever screens inside a Robolectric MainActivity and checks what they show. Most
 * tests start the activity through MainScreen and place a screen in the main fragment holder with
 * NewUi.show or navigateTo. Data arrives asynchronously, so each test polls with MainScreen.until
 * for the expected text or row. Screens share state through the activity-scoped AchieverViewModel,
 * so values such as selectedCategory are set before navigating. The adapter test binds one view
 * holder to two items in turn, which proves that each bind resets whatever the previous item
 * changed.
 */
package kz.alletia.siriuschat.newui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.NewUi.hasText
import kz.alletia.siriuschat.newui.fragment.DreamerDetailsFragment
import kz.alletia.siriuschat.newui.NewUi.top
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.MainScreen
import kz.alletia.siriuschat.view.activity.CreatorActivity
import kz.alletia.siriuschat.view.fragment.AchieverFragment
import kz.alletia.siriuschat.view.fragment.AchieverRewardsFragment
import kz.alletia.siriuschat.view.fragment.AchieverTasksFragment
import kz.alletia.siriuschat.TrackerPrefs
import kz.alletia.siriuschat.newui.adapter.AchieverDetailsAdapter
import kz.alletia.siriuschat.newui.adapter.AchieverDetailsClickListener
import kz.alletia.siriuschat.newui.adapter.IntermidAdapter
import kz.alletia.siriuschat.newui.entity.AchieverItem
import kz.alletia.siriuschat.newui.entity.Category
import kz.alletia.siriuschat.newui.entity.TaskItem
import kz.alletia.siriuschat.newui.entity.TaskItemColor
import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.entity.enums.Origin
import kz.alletia.siriuschat.newui.viewHolder.AchieverViewHolder
import kz.alletia.siriuschat.newui.fragment.AchieverFragment as NewAchieverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Achiever details, completed dreams, CreatorActivity and AchieverFragment with its tabs. */
@RunWith(RobolectricTestRunner::class)
class AchieverScreensTest {

    @Test
    fun achieverDetailsListTheCategoryTasks() {
        val main = MainScreen.start()
        // The details screen reads selectedCategory when it builds its list, so the value is set
        // before navigateTo. "SPORT" is the category of the task text awaited below.
        NewUi.viewModel(main).selectedCategory = "SPORT"
        main.navigateTo("AchieverDetailsFragment")
        MainScreen.until("the sport task") { hasText(top(main)?.view, "Сделать 20 приседаний") }
    }

    @Test
    fun completedDreamsAreListed() {
        // Prepared before the controller is built, so the activity is created with this state
        // already in place.
        MainScreen.registered()
        val controller = MainScreen.controller()
        val main = controller.get()
        NewUi.show(main, DreamerDetailsFragment(), "DreamerDetailsFragment")
        MainScreen.until("the fulfilled dream") { hasText(top(main)?.view, "Книга") }
        val list = top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiListDreamerDetails)
        // Waits until the last row is laid out so the scan below covers every row. hasText gives
        // false for a null row, so without this wait an unlaid row would let the absence check
        // pass without looking at it.
        MainScreen.until("laid out") { MainScreen.row(list, list.adapter!!.itemCount - 1) != null }
        assertEquals(false, (0 until list.adapter!!.itemCount).any { hasText(MainScreen.row(list, it), "Мороженое") })

        // back from the background, the list still follows its updates
        controller.pause().stop().start().resume()
        // After a full pause, stop, start and resume cycle, the subject must still have an
        // observer, so later updates still reach the list.
        assertTrue(NewUi.viewModel(main).dreamerDetailsUpdateSubject.hasObservers())
    }

    @Test
    fun aFailedDreamHistoryIsReported() {
        MainScreen.registered()
        // With the backend pointed where no server answers, the history request fails and the
        // error path runs.
        TrackerPrefs.instance().setLocalBackend("http://127.0.0.2") // nothing answers there
        val main = MainScreen.controller().get()
        NewUi.show(main, DreamerDetailsFragment(), "DreamerDetailsFragment")
        MainScreen.until("the error dialog") {
            ShadowDialog.getShownDialogs().any { MainScreen.dialogText(it, R.id.uiTitle) == main.getString(R.string.errorTitle) }
        }
        // Once the request has failed, the progress bar must be hidden rather than left showing.
        assertEquals(View.GONE, top(main)!!.requireView().findViewById<View>(R.id.uiProgressBarDreamerDetails).visibility)
    }

    @Test
    fun theStepRowKeepsOneReceiver() {
        MainScreen.registered()
        // With the step counter flagged as available, the achiever list includes a step row at
        // position 1.
        TrackerPrefs.instance().stepCounterAvaliable = true
        val main = MainScreen.controller().get()
        NewUi.show(main, NewAchieverFragment(), "Achiever")
        // The lambda looks up top(main) again on every call. The fragment's view is rebuilt after
        // the back-stack pop, so a view captured once would be stale.
        val stepRow = { MainScreen.row(top(main)!!.requireView().findViewById(R.id.uiAchieverList), 1) != null }
        MainScreen.until("the step row") { stepRow() }
        // away and back: the screen's view and its rows are made again
        main.supportFragmentManager.beginTransaction().replace(R.id.mainFragmentHolder, DreamerDetailsFragment()).addToBackStack(null).commit()
        MainScreen.idle()
        main.supportFragmentManager.popBackStackImmediate()
        MainScreen.until("the step row again") { stepRow() }
        val receivers = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        // Exactly one registered receiver may listen for the step action. A count of 2 would mean
        // the first view's row stayed registered after its view was rebuilt.
        assertEquals(1, receivers.count { it.intentFilter.hasAction("kz.alletia.siriuschat.STEP_COUNTER_DATA") })
    }

    @Test
    fun reusedRowsShowTheirOwnState() {
        val main = MainScreen.start()
        NewUi.show(main, NewAchieverFragment(), "Achiever")
        val list = top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiAchieverList)
        // Every field is fixed except state, so the items bound below differ only in their state.
        fun task(state: AchieverState) = TaskItem.Item(1, "Бег", state, 5, Category.SPORT, Origin.DEVELOPER, itemColor = TaskItemColor.COLORED)

        // a category row that showed the no-tasks notice, bound to one with an open task
        val categories = IntermidAdapter((top(main) as NewAchieverFragment).adapter.listener)
        categories.updateItems(mutableListOf(AchieverItem(viewType = 0), AchieverItem("SPORT", 2, 1, arrayListOf(task(AchieverState.DONE))),
            AchieverItem("SPORT", 2, 1, arrayListOf(task(AchieverState.TODO)))))
        val category = categories.onCreateViewHolder(list, 1) as IntermidAdapter.ViewHolder
        categories.onBindViewHolder(category, 1)
        assertEquals(View.VISIBLE, category.uiGetTomorrow.visibility)
        categories.onBindViewHolder(category, 2)
        assertEquals(View.GONE, category.uiGetTomorrow.visibility)

        // a task row that said "waiting", bound to a done task with no date
        val tasks = AchieverDetailsAdapter(object : AchieverDetailsClickListener {
            override fun onDoneClicked(item: TaskItem.Item, position: Int) {}
            override fun onItemClicked(item: TaskItem.Item, position: Int) {}
            override fun onOpenUrl(item: TaskItem.Item, position: Int) {}
        })
        tasks.updateItems(mutableListOf(task(AchieverState.WAITING), task(AchieverState.DONE_WITH_DATE)))
        // tasks.ITEM is the adapter's own view type for task rows.
        val row = tasks.onCreateViewHolder(list, tasks.ITEM) as AchieverViewHolder
        tasks.onBindViewHolder(row, 0)
        tasks.onBindViewHolder(row, 1)
        // The same holder is bound first to a WAITING task and then to a DONE_WITH_DATE one.
        // uiComplete must end up empty, not keep the text from the first bind.
        assertEquals("", row.uiComplete.text.toString())
    }

    @Test
    fun creatorActivityShowsTasks() {
        MainScreen.registered()
        // The repository is initialised before CreatorActivity is built, so its task list has
        // something to load.
        Utils.initRepository()
        val creator = Robolectric.buildActivity(CreatorActivity::class.java).setup().get()
        MainScreen.until("the tasks") { hasText(creator.binding.creatorTaskList, "Сделать 20 приседаний") }
    }

    @Test
    fun achieverFragmentSwitchesTabsAndExchangesCoins() {
        val main = MainScreen.start()
        NewUi.show(main, AchieverFragment(), "Achiever")
        // The tab is a child fragment committed after the parent's own transaction, so it is
        // polled for rather than read at once.
        MainScreen.until("the tasks tab") { (top(main) as? AchieverFragment)?.childFragmentManager?.fragments?.firstOrNull() is AchieverTasksFragment }
        val achiever = top(main) as AchieverFragment
        val tasks = achiever.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.achiever_tasks_recycler)
        // A non-null row 3 means at least four rows are laid out.
        MainScreen.until("four achievements") { MainScreen.row(tasks, 3) != null }

        achiever.requireView().findViewById<View>(R.id.button_achiever_rewards).performClick()
        MainScreen.until("the rewards tab") { achiever.childFragmentManager.fragments.firstOrNull() is AchieverRewardsFragment }

        achiever.binding.achieverExchangeCoinsButton.performClick()
        // Idling lets the exchange dialog appear before its buttons are looked up.
        MainScreen.idle()
        achiever.dialogExchangeCoins.findViewById<View>(R.id.button_exchange_gametime)!!.performClick()
        achiever.dialogExchangeCoins.findViewById<View>(R.id.achiever_exchange_coins_1_button)!!.performClick()
        MainScreen.idle()
        // The first exchange option, taken as game time, must show "+15" in achiever_time_added.
        assertEquals("+15", achiever.requireView().findViewById<TextView>(R.id.achiever_time_added).text.toString())
    }
}
