/*
 * Unit-tests the grouping and display rules without the backend. TaskConverter first turns Task
 * responses into TaskItems, then into CreatorItems, one per category. CreatorAdapter.shownTasks
 * picks which of a group's tasks it shows. Tasks are built by task(). The adapter's listener does
 * nothing, since only shownTasks is called.
 */
package kz.alletia.siriuschat.view

import kz.alletia.siriuschat.util.TaskConverter
import kz.alletia.siriuschat.view.activity.ButtonCallback
import kz.alletia.siriuschat.view.adapter.CreatorAdapter
import kz.alletia.siriuschat.view.adapter.CreatorAdapterListener
import kz.alletia.siriuschat.view.entity.CreatorItem
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.entity.response.Completions
import kz.alletia.siriuschat.view.entity.response.Task
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the task list rests on: which group a task goes to, the groups' order, and what a group shows. */
@RunWith(RobolectricTestRunner::class)
class TaskRulesTest {

    /**
     * Each value in confirmed adds one Completions carrying it, so passing none leaves the task
     * with no completions. As the second test shows, true makes the task done and false makes it
     * waiting. The other Task fields are fixed.
     */
    private fun task(id: Int, category: String, origin: String = "DEVELOPER", vararg confirmed: Boolean) =
        Task(category, confirmed.map { Completions(it, 0, id * 10) }, id, null, 1, "t$id", origin, 1, null)

    private val adapter = CreatorAdapter(object : CreatorAdapterListener {
        override fun onShowMoreClicked(position: Int, group: CreatorItem) {}
        override fun onClickDone(position: Int, task: TaskItem, category: String, callback: ButtonCallback) {}
        override fun onAddTask() {}
    })

    @Test
    fun groupsInFixedOrderParentAndOwnTasksTogether() {
        val tasks = listOf(
            task(1, "SPORT"), task(2, "PARENT", "PARENT"), task(3, "SCHOOL"),
            task(4, "HOUSEHOLD_CHORES", "CHILD"), task(5, "HOUSEHOLD_CHORES"), task(6, "SCHOOL", "PARENT")
        )
        val groups = TaskConverter.convertTaskItemsToCreatorItems(TaskConverter.convertTasksToTaskItem(tasks))
        assertEquals(listOf("HOUSEHOLD_CHORES", "SCHOOL", "SPORT", "PARENT"), groups.map { it.category })
        // PARENT gathers tasks whose origin is PARENT or CHILD, whatever their category, in input
        // order. For example, task 6 (SCHOOL, origin PARENT) lands there and not in SCHOOL.
        assertEquals(listOf(listOf(5), listOf(3), listOf(1), listOf(2, 4, 6)), groups.map { g -> g.tasks.map { it.id } })
        // no parent tasks: the parent group stays, empty groups of the others go
        val onlySport = TaskConverter.convertTaskItemsToCreatorItems(TaskConverter.convertTasksToTaskItem(listOf(task(1, "SPORT"))))
        assertEquals(listOf("SPORT", "PARENT"), onlySport.map { it.category })
    }

    @Test
    fun groupShowsToDoThenWaitingThenDoneUpToItsLimit() {
        val group = TaskConverter.convertTaskItemsToCreatorItems(TaskConverter.convertTasksToTaskItem(listOf(
            task(1, "SPORT", "DEVELOPER", true), task(2, "SPORT", "DEVELOPER", false), task(3, "SPORT"), task(4, "SPORT")
        ))).first()
        // The default limit shows two tasks, and the to-do ones (3, 4) come before waiting and
        // done ones.
        assertEquals(listOf(3, 4), adapter.shownTasks(group).map { it.id })
        group.displayPerItem = 100
        // Raising displayPerItem shows the rest: waiting task 2, then done task 1.
        assertEquals(listOf(3, 4, 2, 1), adapter.shownTasks(group).map { it.id })
        // nothing left to do or wait for: nothing shows ("new tasks tomorrow")
        val allDone = TaskConverter.convertTaskItemsToCreatorItems(TaskConverter.convertTasksToTaskItem(listOf(
            task(1, "SPORT", "DEVELOPER", true)))).first()
        assertEquals(emptyList<Int>(), adapter.shownTasks(allDone).map { it.id })
    }
}
