/*
 * Runs the Creator tab against the reset backend. It covers the task groups and their show-all
 * toggle, marking a task done, and adding an own task. It also covers closing the add sheet before
 * the reply, and the history screen with its category tabs and clear button. The group list is an
 * outer RecyclerView whose rows each hold an inner taskList RecyclerView. Rows are therefore
 * fetched through MainScreen.row at both levels, and only after layout. Server effects are checked
 * through the finished and tasks arrays of MainScreen.device().
 */
package kz.alletia.siriuschat.view

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.view.adapter.CreatorAdapter
import kz.alletia.siriuschat.view.entity.enums.CreatorState
import kz.alletia.siriuschat.view.fragment.CreatorFragment
import kz.alletia.siriuschat.view.fragment.HistoryFragment
import kz.alletia.siriuschat.view.widgets.HistoryBar
import kz.alletia.siriuschat.view.widgets.TaskAddBottomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Creator tab's tasks against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class TasksTest {

    private fun groups(adapter: CreatorAdapter) = adapter.items.map { it.category }

    /**
     * The inner list of a group row. It throws if that row is not laid out yet, so callers wait
     * for it first.
     */
    private fun taskList(list: RecyclerView, group: Int): RecyclerView =
        MainScreen.row(list, group)!!.findViewById(R.id.taskList)

    @Test
    fun tasksByCategoryShowAllDoneAndOwnTask() {
        val main = MainScreen.start()
        val creator = main.supportFragmentManager.findFragmentByTag("Creator") as CreatorFragment
        val list = creator.requireView().findViewById<RecyclerView>(R.id.creatorTaskList)
        // Four groups by the rules TaskRulesTest checks, with row 3 laid out, since the steps
        // below reach into it.
        MainScreen.until("the task groups") { creator.adapter.itemCount == 4 && MainScreen.row(list, 3) != null }
        assertEquals(listOf("HOUSEHOLD_CHORES", "SCHOOL", "SPORT", "PARENT"), groups(creator.adapter))

        // the parent group holds three tasks (parent's and own); two show until "show all"
        assertEquals(2, taskList(list, 3).adapter!!.itemCount)
        // taskShowAll is a toggle: the first tap expands the group to all three tasks, and the
        // second folds it back to two.
        MainScreen.row(list, 3)!!.findViewById<TextView>(R.id.taskShowAll).performClick()
        MainScreen.until("all parent tasks") { taskList(list, 3).adapter!!.itemCount == 3 }
        MainScreen.row(list, 3)!!.findViewById<TextView>(R.id.taskShowAll).performClick()
        MainScreen.until("folded back") { taskList(list, 3).adapter!!.itemCount == 2 }

        // Done on the sport task: it waits for the parent and the success dialog shows
        val sport = taskList(list, 2)
        MainScreen.until("the sport task row") { MainScreen.row(sport, 0) != null }
        MainScreen.row(sport, 0)!!.findViewById<Button>(R.id.taskDoneButton).performClick()
        // The state is read from the adapter's data rather than the row, so the wait does not
        // depend on rebinding.
        MainScreen.until("the task waiting") { creator.adapter.items[2].tasks[0].state == CreatorState.WAITING }
        assertEquals(main.getString(R.string.task_compeleted), MainScreen.dialogText(MainScreen.latestDialog(), R.id.dialog_title))
        // Confirms on the server that the press produced a finished entry, counted together with
        // those already there.
        assertEquals(2, MainScreen.device().getJSONArray("finished").length())

        // own task through the add-task sheet, listed in the parent group
        MainScreen.row(list, 3)!!.findViewById<android.view.View>(R.id.buttonAddTask).performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("AddTask") as TaskAddBottomDialogFragment
        sheet.bind.textAddTask.setText("Собрать рюкзак")
        sheet.bind.buttonAddTask.performClick()
        MainScreen.until("the own task") {
            creator.adapter.items.last().tasks.any { it.name == "Собрать рюкзак" && it.state == CreatorState.TODO }
        }
        assertEquals(main.getString(R.string.accomplishment_added_tg2), MainScreen.dialogText(MainScreen.latestDialog(), R.id.dialog_title))
    }

    @Test
    fun aSheetClosedBeforeTheReplyLeavesTheAppRunning() {
        val main = MainScreen.start()
        val creator = main.supportFragmentManager.findFragmentByTag("Creator") as CreatorFragment
        val list = creator.requireView().findViewById<RecyclerView>(R.id.creatorTaskList)
        MainScreen.until("the parent group") { MainScreen.row(list, 3) != null }
        MainScreen.row(list, 3)!!.findViewById<android.view.View>(R.id.buttonAddTask).performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("AddTask") as TaskAddBottomDialogFragment
        // Waits until the sheet is resumed, so its views are live before text is set.
        MainScreen.until("the sheet") { sheet.isResumed }
        sheet.bind.textAddTask.setText("Собрать рюкзак")
        val crashes = MainScreen.crashes {
            sheet.bind.buttonAddTask.performClick()
            // Closing right after sending makes the reply arrive after the sheet is gone. The
            // success dialog must still show, with nothing left uncaught.
            sheet.bind.btnDialogClose.performClick()
            main.supportFragmentManager.executePendingTransactions()
            MainScreen.until("the task added") {
                MainScreen.dialogText(MainScreen.latestDialog(), R.id.dialog_title) == main.getString(R.string.accomplishment_added_tg2)
            }
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun historyByCategoryAndClear() {
        val main = MainScreen.start()
        // A task is finished directly on the server so the history holds one sport entry.
        MainScreen.http("/rest-api-web/game/finish_task/", "{\"taskId\": ${sportTaskId()}}")
        MainScreen.idle()
        main.supportFragmentManager.findFragmentByTag("Creator")!!.requireView()
            .findViewById<Button>(R.id.buttonShowHistory).performClick()
        MainScreen.idle()
        val history = main.supportFragmentManager.findFragmentByTag("History") as HistoryFragment
        // SPORT is the first tab
        MainScreen.until("sport history") { history.adapter.items.map { it.name } == listOf("Сделать 20 приседаний") }

        // Switching the tab reloads the list for that category, and history rows carry
        // DONE_WITH_DATE.
        history.requireView().findViewById<HistoryBar>(R.id.historyBar).binding.buttonHistoryHome.performClick()
        MainScreen.until("household history") { history.adapter.items.map { it.name } == listOf("Помочь с ужином") }
        assertEquals(CreatorState.DONE_WITH_DATE, history.adapter.items[0].state)

        history.requireView().findViewById<kz.alletia.siriuschat.view.widgets.ClearHistoryBar>(R.id.ClearHistoryBar)
            .binding.btnClearHistory.performClick()
        MainScreen.idle()
        // Clearing empties the list after a single idle, with no polling needed.
        assertTrue(history.adapter.items.isEmpty())
    }

    /**
     * Id of the first SPORT task in the server's tasks; error() fails the test if there is none.
     */
    private fun sportTaskId(): Int {
        val tasks = MainScreen.device().getJSONArray("tasks")
        for (i in 0 until tasks.length())
            if (tasks.getJSONObject(i).getString("category") == "SPORT") return tasks.getJSONObject(i).getInt("id")
        error("no sport task")
    }
}
