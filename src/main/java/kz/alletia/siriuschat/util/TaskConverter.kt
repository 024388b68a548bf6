package kz.alletia.siriuschat.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

import kz.alletia.siriuschat.view.entity.CreatorItem
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.entity.TaskItemColor
import kz.alletia.siriuschat.view.entity.enums.CreatorState
import kz.alletia.siriuschat.view.entity.enums.Origin
import kz.alletia.siriuschat.view.entity.response.FinishedHistory
import kz.alletia.siriuschat.view.entity.response.Task

object TaskConverter {
    /**
     * Each history entry yields exactly one colored item. Its state is DONE_WITH_DATE when
     * confirmed and WAITING otherwise.
     */
    fun convertTasksToTaskItemForHistory(items: List<FinishedHistory>): List<TaskItem> {
        var res: LinkedList<TaskItem> = LinkedList<TaskItem>()
        items.forEach {
            res.add(
                TaskItem(
                    id = it.id,
                    name = it.name,
                    category = categoryConverter(it.category),
                    reward = it.reward,
                    currencyType = convertOrigin(it.origin),
                    itemColor = TaskItemColor.COLORED,
                    state = getState(true, it.confirmed, true),
                    completionDate = convertDate(it.finishTs)
                )
            )
        }
        return res
    }

    fun convertTasksToTaskItem(items: List<Task>): List<TaskItem> {
        items.forEach {
            // This mutates the caller's Task objects. Any task whose origin is PARENT or CHILD has
            // its category overwritten to PARENT, so it lands in the parent section whatever its
            // own category was.
            if (it.origin == "PARENT" || it.origin == "CHILD") it.category = "PARENT"
        }
        var res: LinkedList<TaskItem> = LinkedList<TaskItem>()
        items.forEach {
            // One item is added per completion, so a task completed three times gives three items.
            // Each gets DONE or WAITING from its own confirmed flag and is dated by its own
            // finishTs.
            it.completions.forEach { completion ->
                res.add(
                    TaskItem(
                        id = it.id,
                        name = it.name,
                        category = categoryConverter(it.category),
                        reward = it.reward,
                        currencyType = convertOrigin(it.origin),
                        url = it.url,
                        itemColor = TaskItemColor.WHITE,
                        state = getState(true, completion.confirmed, false),
                        completionDate = convertDate(completion.finishTs)
                    )
                )
            }
            if (it.completions.isEmpty()) {
                res.add(
                    TaskItem(
                        id = it.id,
                        name = it.name,
                        category = categoryConverter(it.category),
                        reward = it.reward,
                        currencyType = convertOrigin(it.origin),
                        url = it.url,
                        itemColor = TaskItemColor.WHITE,
                        state = getState(false, false, false)
                    )
                )
            }
        }
        return res
    }

    /**
     * Unknown origin strings fall back to DEVELOPER, the same result as "DEVELOPER" itself.
     */
    fun convertOrigin(origin: String): Origin {
        return when (origin) {
            "PARENT" -> Origin.PARENT
            "DEVELOPER" -> Origin.DEVELOPER
            "CHILD" -> Origin.CHILD
            else -> Origin.DEVELOPER
        }
    }

    /**
     * Date(long) reads time as epoch milliseconds, and the formatter uses the default time zone.
     * For example, 0 in UTC gives "01.01.1970".
     */
    fun convertDate(time: Long): String {
        return SimpleDateFormat("dd.MM.yyyy").format(Date(time))
    }

    fun getState(isFinishedList: Boolean, confirmed: Boolean, isHistory: Boolean): CreatorState {
        return if (isFinishedList && confirmed && isHistory) CreatorState.DONE_WITH_DATE
        else if (isFinishedList && confirmed && !isHistory) CreatorState.DONE
        else if (isFinishedList && !confirmed) CreatorState.WAITING
        else if (!isFinishedList) CreatorState.TODO
        else CreatorState.TODO
    }


    /**
     * Any unmatched category string defaults to SCHOOL.
     */
    private fun categoryConverter(text: String): TaskCategory =
        when (text) {
            "SPORT" -> TaskCategory.SPORT
            "SCHOOL" -> TaskCategory.SCHOOL
            "HOUSEHOLD_CHORES" -> TaskCategory.HOUSEHOLD_CHORES
            "PARENT" -> TaskCategory.PARENT
            else -> TaskCategory.SCHOOL
        }

    fun convertTaskItemsToCreatorItems(items: List<TaskItem>): LinkedList<CreatorItem> {
        var res = LinkedList<CreatorItem>()
        var householdList = arrayListOf<TaskItem>()
        var schoolList = arrayListOf<TaskItem>()
        var sportList = arrayListOf<TaskItem>()
        var parentList = arrayListOf<TaskItem>()
        // Items keep their input order within each bucket. Any category outside these four falls
        // to the empty branch and is dropped from the result.
        items.forEach {
            when (it.category) {
                TaskCategory.HOUSEHOLD_CHORES -> householdList.add(it)
                TaskCategory.PARENT -> parentList.add(it)
                TaskCategory.SCHOOL -> schoolList.add(it)
                TaskCategory.SPORT -> sportList.add(it)
                else -> {}
            }
        }
        // The household, school and sport sections are added only when non-empty, always in that
        // fixed order.
        if (householdList.size > 0)
            res.add(
                CreatorItem(
                    category = TaskCategory.HOUSEHOLD_CHORES.description,
                    displayPerItem = 2,
                    viewType = 1,
                    tasks = householdList
                )
            )
        if (schoolList.size > 0)
            res.add(
                CreatorItem(
                    category = TaskCategory.SCHOOL.description,
                    displayPerItem = 2,
                    viewType = 1,
                    tasks = schoolList
                )
            )
        if (sportList.size > 0)
            res.add(
                CreatorItem(
                    category = TaskCategory.SPORT.description,
                    displayPerItem = 2,
                    viewType = 1,
                    tasks = sportList
                )
            )

        // The parent section is always appended last, even when its task list is empty, so the
        // returned list never has fewer than one element.
        res.add(
            CreatorItem(
                category = TaskCategory.PARENT.description,
                displayPerItem = 2,
                viewType = 1,
                tasks = parentList
            )
        )
        return res
    }
}
