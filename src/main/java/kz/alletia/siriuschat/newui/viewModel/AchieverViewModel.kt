/*
 * Loads tasks, dreams, wallet scores and quiz data from the shared Repository instance and turns
 * the raw responses into display items for the achiever, creator and dreamer tabs. getAchiever,
 * getCreatorTaskList and getDreamerList subscribe themselves, post results to MutableLiveData
 * fields and keep their subscriptions in one CompositeDisposable that onCleared disposes. The
 * other loaders return Observables that the caller subscribes to. Push handlers patch the cached
 * LiveData contents in place, repost them, start reloads and emit true on PublishSubjects so that
 * open screens refresh. The plain fields selectedCategory, seasonId, quizSeason and quizType are
 * read when a call is made, so they must be set before the methods that use them.
 */
package kz.alletia.siriuschat.newui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import kz.alletia.siriuschat.newui.entity.AchieverItem
import kz.alletia.siriuschat.newui.entity.Category
import kz.alletia.siriuschat.newui.entity.CreatorEntity
import kz.alletia.siriuschat.newui.entity.Dream
import kz.alletia.siriuschat.newui.entity.DreamerEntity
import kz.alletia.siriuschat.newui.entity.DreamerItem
import kz.alletia.siriuschat.newui.entity.TaskItem
import kz.alletia.siriuschat.newui.entity.TaskItemColor
import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.entity.enums.Origin
import kz.alletia.siriuschat.newui.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.newui.entity.response.DayDream
import kz.alletia.siriuschat.newui.entity.response.FinishedHistory
import kz.alletia.siriuschat.newui.entity.response.Game
import kz.alletia.siriuschat.newui.entity.response.GameInfo
import kz.alletia.siriuschat.newui.entity.response.PostDreamResponse
import kz.alletia.siriuschat.newui.entity.response.QuizAbortMatchingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizCheckMatchingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizGameStateResponse
import kz.alletia.siriuschat.newui.entity.response.QuizRatingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizSeason
import kz.alletia.siriuschat.newui.entity.response.QuizSeasonsResponse
import kz.alletia.siriuschat.newui.entity.response.QuizSendAnswerResponse
import kz.alletia.siriuschat.newui.entity.response.QuizStartGameResponse
import kz.alletia.siriuschat.newui.entity.response.Task
import kz.alletia.siriuschat.newui.entity.response.Wallet
import kz.alletia.siriuschat.newui.repository.Repository

class AchieverViewModel : ViewModel() {

    /**
     * Used as the log tag when convertOrigin meets an unknown origin string.
     */
    val tag: String = "AchieverViewModel"
    val repository: Repository = Repository.getInstance()

    /**
     * seasonId is read by startQuizGame and quizSeason by getQuizRating, each at call time; both
     * start at 0 until a screen sets them.
     */
    var seasonId = 0
    var quizSeason = 0
    /**
     * Holds the tasks grouped by category. postTaskFromPush and updateAchieverSubject change the
     * lists inside the current value rather than building a new one.
     */
    var achieverSubject: MutableLiveData<List<AchieverItem>> = MutableLiveData()
    var creatorSubject: MutableLiveData<CreatorEntity> = MutableLiveData()
    var dreamerSubject: MutableLiveData<DreamerEntity> = MutableLiveData()
    /**
     * Read by getAchieverDetails each time it is called.
     */
    var selectedCategory = ""
    /**
     * Passed as the game type to startQuizGame.
     */
    var quizType = ""
    var quizGameStart: MutableLiveData<QuizSeasonsResponse> = MutableLiveData()

    var wallet = Wallet("", 0, 0, 0)

    /**
     * These subjects carry only a refresh signal. A PublishSubject replays nothing, so a screen
     * that subscribes after onNext misses that signal.
     */
    var achieverDetailsUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()
    var achieverHistoryUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()
    var dreamerDetailsUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()
    var creatorDetailsUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()
    var quizRatingUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Shared by the self-subscribing loaders and disposed in onCleared. After that, RxJava
     * disposes any subscription added to it at once.
     */
    var disposable: CompositeDisposable = CompositeDisposable()

    fun getAchieverDetails(): Observable<List<TaskItem>> = repository
        .getAchieverByFilter("DEVELOPER", selectedCategory)
        .map<List<TaskItem>> { it.taskList.convertTasksToTaskItem() }

    /**
     * Every item with a matching id is set to WAITING, which can be several items, because each
     * completion of a task becomes its own item. No value is posted, so observers see the change
     * only on the next post of achieverSubject.
     */
    fun updateAchieverSubject(item: TaskItem.Item) {
        achieverSubject.value?.forEach { achieverItem ->
            achieverItem.tasks.forEach { taskItem ->
                if (taskItem.id == item.id) {
                    taskItem.state = AchieverState.WAITING
                }
            }
        }
    }

    /**
     * Treats the pushed task as finished and not history, so getState gives DONE when it is
     * confirmed and WAITING otherwise.
     */
    fun postTaskFromPush(task: FinishedHistory) {
        val item = task.let {
            TaskItem.Item(
                it.id,
                it.name,
                getState(true, it.confirmed, false),
                it.reward,
                it.category.categoryConverter(),
                it.origin.convertOrigin(),
                convertDate(task.finishTs),
                itemColor = TaskItemColor.COLORED
            )
        }

        // DEVELOPER-origin tasks belong to the achiever tab and are matched to a group by category
        // description. Every other origin goes to the creator tab.
        if (item.currencyType == Origin.DEVELOPER) {
            //adding to achiever tab
            achieverSubject.value?.forEach { achiever ->
                if (item.category.description == achiever.category) {
                    // A new task is appended; a listed one is replaced by the loop below.
                    if (achiever.tasks.none { it.id == item.id }) achiever.tasks.add(item)
                    // Replaces every entry with this id, including the one just appended, so an
                    // already listed task takes the new state and date.
                    for (index in 0 until achiever.tasks.size) {
                        if (item.id == achiever.tasks[index].id) {
                            achiever.tasks[index] = item
                        }
                    }
                }
            }
            // The same mutated list object is posted again so that observers are notified of the
            // in-place edits.
            achieverSubject.postValue(achieverSubject.value)

        } else {
            // Creator items are GREEN, matching what convertForCreator produces.
            item.itemColor = TaskItemColor.GREEN
            //adding to creator tab
            if (item.currencyType == Origin.CHILD) {
                // Only entries with the same id that are already listed are replaced. A task not
                // yet present is not inserted here and appears only after the reload below.
                creatorSubject.value?.fromChild?.let {
                    for (index in 0 until it.size) {
                        if (it[index].id == item.id) {
                            it[index] = item
                        }
                    }
                }
            } else if (item.currencyType == Origin.PARENT) {
                creatorSubject.value?.fromParent?.let {
                    for (index in 0 until it.size) {
                        if (it[index].id == item.id) {
                            it[index] = item
                        }
                    }
                }
            }

            creatorSubject.postValue(creatorSubject.value)
        }
        // The local patch gives immediate feedback. These reloads then fetch fresh lists
        // asynchronously, and when they finish they overwrite the patched values.
        getCreatorTaskList()
        getAchiever()
        achieverDetailsUpdateSubject.onNext(true)
        achieverHistoryUpdateSubject.onNext(true)

    }

    /**
     * Reloads the dreamer tab from the repository and signals the dreamer details screen.
     */
    fun postDreamFromPush(dream: DayDream) {
        getDreamerList()
        dreamerDetailsUpdateSubject.onNext(true)
    }

    /**
     * Reloads the creator lists and signals the creator details screen.
     */
    fun postTaskFromPush(task: Task) {
        getCreatorTaskList()
        creatorDetailsUpdateSubject.onNext(true)
    }

    /**
     * Fetches all tasks and groups them by category description, keeping the order in which each
     * category first appears.
     */
    fun getAchiever() {
        this.disposable.add(
            repository
                .getAllTasks().map {
                    val achiever = LinkedList<AchieverItem>()
                    it.convertTasksToTaskItem().forEach { eachItem ->
                        var found = false
                        // Linear search over the groups built so far. For example, tasks in SPORT,
                        // SCHOOL, SPORT give two groups, SPORT with two items and SCHOOL with one.
                        achiever.forEach { eachAchiever ->
                            if (eachAchiever.category == eachItem.category.description) {
                                eachAchiever.tasks.add(eachItem)
                                found = true
                            }
                        }

                        if (!found) {
                            val list = ArrayList<TaskItem.Item>()
                            list.add(eachItem)
                            // A category seen for the first time starts a new group that holds
                            // this item.
                            achiever.add(AchieverItem(eachItem.category.description, 2, 1, list))
                        }
                    }
                    achiever
                }.subscribe(
                    { achieverSubject.postValue(it) },
                    { it.printStackTrace() }
                )
        )
    }

    private fun List<Task>.convertForCreator(): CreatorEntity {
        val fromChild = LinkedList<TaskItem.Item>()
        val fromParent = LinkedList<TaskItem.Item>()
        for (completedTask in this) {
            for (completion in completedTask.completions) {
                val item = completedTask.let {
                    TaskItem.Item(
                        it.id,
                        it.name,
                        getState(true, completion.confirmed, false),
                        it.reward,
                        it.category.categoryConverter(),
                        it.origin.convertOrigin(),
                        convertDate(completion.finishTs),
                        completion.finishTs,
                        it.url,

                        itemColor = TaskItemColor.GREEN

                    )
                }
                if (completedTask.origin.convertOrigin() == Origin.CHILD) {
                    fromChild.add(item)
                }
                if (completedTask.origin.convertOrigin() == Origin.PARENT) {
                    fromParent.add(item)
                }
            }
            if (completedTask.completions.isNullOrEmpty()) {
                val item = completedTask.let {
                    TaskItem.Item(
                        it.id,
                        it.name,
                        getState(false, false, false),
                        it.reward,
                        it.category.categoryConverter(),
                        it.origin.convertOrigin(),
                        itemColor = TaskItemColor.GREEN,
                        url = it.url
                    )
                }
                if (completedTask.origin.convertOrigin() == Origin.CHILD) {
                    fromChild.add(item)
                }
                if (completedTask.origin.convertOrigin() == Origin.PARENT) {
                    fromParent.add(item)
                }
            }
        }
        // Newest completion first. Lists of size 0 or 1 need no sort.
        if (fromChild.size > 1) fromChild.sortByDescending { it.completionDateInLong }
        if (fromParent.size > 1) fromParent.sortByDescending { it.completionDateInLong }
        return CreatorEntity(fromChild, fromParent)
    }

    /**
     * Same flattening as convertForCreator, but with WHITE items, no raw timestamp and no split by
     * origin.
     */
    private fun List<Task>.convertTasksToTaskItem(): List<TaskItem.Item> {
        val items = LinkedList<TaskItem.Item>()
        for (completedTask in this) {
            for (completion in completedTask.completions) {
                val item = completedTask.let {
                    TaskItem.Item(
                        it.id,
                        it.name,
                        getState(true, completion.confirmed, false),
                        it.reward,
                        it.category.categoryConverter(),
                        it.origin.convertOrigin(),
                        convertDate(completion.finishTs),
                        itemColor = TaskItemColor.WHITE,
                        url = it.url
                    )
                }
                items.add(item)
            }
            if (completedTask.completions.isNullOrEmpty()) {
                val item = completedTask.let {
                    TaskItem.Item(
                        it.id,
                        it.name,
                        getState(false, false, false),
                        it.reward,
                        it.category.categoryConverter(),
                        it.origin.convertOrigin(),
                        itemColor = TaskItemColor.WHITE,
                        url = it.url
                    )
                }
                items.add(item)
            }
        }
        return items
    }

    /**
     * History items are always finished with isHistory set, so getState gives DONE_WITH_DATE when
     * confirmed and WAITING otherwise.
     */
    private fun List<FinishedHistory>.convertTasksToTaskItemForHistory(): List<TaskItem.Item> {
        val items = LinkedList<TaskItem.Item>()
        for (completedTask in this) {
            val item = completedTask.let {
                TaskItem.Item(
                    it.id,
                    it.name,
                    getState(true, it.confirmed, true),
                    it.reward,
                    it.category.categoryConverter(),
                    it.origin.convertOrigin(),
                    convertDate(completedTask.finishTs),
                    itemColor = TaskItemColor.COLORED
                )
            }
            items.add(item)
        }
        return items
    }

    /**
     * zip waits for both the wallet and the dream list and combines each pair into one
     * DreamerEntity. The available balance is dailyScore + parentScore; quizScore is only passed
     * through.
     */
    fun getDreamerList() {
        val wallet = repository.getScore()
        val dreamerDetailsApi = repository.getDreams()
        this.disposable.add(
            Observable.zip(wallet,
                dreamerDetailsApi,
                BiFunction<Wallet, List<DayDream>, DreamerEntity> { walletValue, dreamsList ->
                    val dreamer = LinkedList<DreamerItem>()
                    val waiting = LinkedList<DreamerItem>()
                    val rejected = LinkedList<DreamerItem>()
                    val toCompleteList = LinkedList<Dream>()
                    dreamsList.forEach {
                        // States not listed here are skipped.
                        when (it.state) {
                            "WAIT" -> {
                                waiting.add(
                                    DreamerItem.WaitingDreams(
                                        it.id,
                                        it.name,
                                        it.state
                                    )
                                )
                            }
                            "CONFIRMED" -> {
                                // The price is compared with the combined balance. With daily 30
                                // and parent 20, a price of 60 exceeds 50 and the dream shows as
                                // in progress in the waiting list, while a price of 50 lands in
                                // toCompleteList.
                                if (it.price > walletValue.dailyScore + walletValue.parentScore) {
                                    waiting.add(
                                        DreamerItem.DreamInProgress(
                                            it.id,
                                            it.name,
                                            walletValue.dailyScore + walletValue.parentScore,
                                            it.price
                                        )
                                    )
                                } else {
                                    toCompleteList.add(
                                        Dream(
                                            it.id,
                                            it.name,
                                            walletValue.dailyScore + walletValue.parentScore,
                                            it.price
                                        )
                                    )
                                }
                            }
                            "DECLINED" -> {
                                rejected.add(
                                    DreamerItem.WaitingDreams(
                                        it.id,
                                        it.name,
                                        it.state
                                    )
                                )
                            }
                            "REDEEMED" -> {
                                // Redeemed dreams share the rejected list with declined ones.
                                rejected.add(
                                    DreamerItem.WaitingDreams(
                                        it.id,
                                        it.name,
                                        it.state
                                    )
                                )
                            }
                            "FULFILLED" -> {
                                DreamerItem.CompletedDream(it.id, it.name, it.price)
                            }
                        }
                    }
                    // The to-complete group is added only when at least one confirmed dream is
                    // affordable, so otherwise the first list stays empty.
                    if (toCompleteList.isNotEmpty())
                        dreamer.add(DreamerItem.DreamsToComplete(2, toCompleteList))
                    DreamerEntity(
                        dreamer, waiting, rejected,
                        walletValue.dailyScore, walletValue.parentScore, walletValue.quizScore
                    )
                })
                .subscribe(
                    {
                        dreamerSubject.postValue(it)
                    }, {
                        it.printStackTrace()
                    })
        )
    }

    /**
     * Not subscribed here. It keeps only FULFILLED dreams from the history and drops every other
     * state.
     */
    fun getDreamerHistory(): Observable<List<DreamerItem>> =
        repository.getDreamsHistory().map<List<DreamerItem>> {
            val dreamerHistory = LinkedList<DreamerItem>()
            it.forEach {
                when (it.state) {
                    "FULFILLED" -> {
                        dreamerHistory.add(DreamerItem.CompletedDream(it.id, it.name, it.price))
                    }
                }
            }
            dreamerHistory
        }

    /**
     * Not subscribed here. It maps the finished-task list to COLORED history items.
     */
    fun getAchieverHistory(): Observable<List<TaskItem>> =
        repository.getFinishedTaskList().map<List<TaskItem>> {
            it.finishedList.convertTasksToTaskItemForHistory()
        }

    /**
     * Any unrecognised category string falls back to SCHOOL.
     */
    private fun String.categoryConverter(): Category {
        return when (this) {
            "SPORT" -> Category.SPORT
            "SCHOOL" -> Category.SCHOOL
            "HOUSEHOLD_CHORES" -> Category.HOUSEHOLD_CHORES
            else -> Category.SCHOOL
        }
    }

    /**
     * An unknown origin is logged and treated as DEVELOPER. Such a task then goes to the achiever
     * tab in postTaskFromPush and is left out of both creator lists.
     */
    private fun String.convertOrigin(): Origin {
        return when (this) {
            "PARENT" -> Origin.PARENT
            "CHILD" -> Origin.CHILD
            "DEVELOPER" -> Origin.DEVELOPER

            else -> {
                Log.e(tag, "Origin type not matched")
                Origin.DEVELOPER
            }
        }
    }

    /**
     * Fetches the creator task list, converts it with convertForCreator and posts it to
     * creatorSubject.
     */
    fun getCreatorTaskList() {
        this.disposable.add(
            repository
                .getCreatorTaskList().map { it.convertForCreator() }.subscribe(
                    { creatorSubject.postValue(it) },
                    { it.printStackTrace() }
                )
        )
    }

    fun getQuizSeasonsList(): Observable<List<QuizSeason>> = repository.getQuizSeasons()

    /**
     * Uses quizSeason as it is at the moment of the call.
     */
    fun getQuizRating(): Observable<QuizRatingResponse> = repository.getQuizRating(quizSeason)

    fun startQuizGame(): Observable<QuizStartGameResponse> = repository.startQuizGame(seasonId, quizType)

    /**
     * Prints each matching-check response to standard output and passes it through unchanged.
     */
    fun quizCheckMatching(): Observable<QuizCheckMatchingResponse> = repository.quizCheckMatching().map {
        println(it)
        it
    }

    fun quizAbortMatching(): Observable<QuizAbortMatchingResponse> = repository.quizAbortMatching()

    fun quizGameState(gameinfo: GameInfo?): Observable<QuizGameStateResponse> =
            repository.quizGameState(gameinfo)

    fun quizSendAnswer(gameinfo: GameInfo?, game: Game, answer: Int): Observable<QuizSendAnswerResponse> =
            repository.quizSendAnswer(gameinfo, game, answer)


    /**
     * Date(long) takes epoch milliseconds, and the pattern uses the default locale and time zone.
     * For example, 0 formats as 01.01.1970 in UTC. A new formatter is made on each call.
     */
    fun convertDate(time: Long): String {
        return SimpleDateFormat("dd.MM.yyyy").format(Date(time))
    }

    fun getState(
        isFinishedList: Boolean,
        confirmed: Boolean,
        isHistory: Boolean
    ): AchieverState {
        if (isFinishedList && confirmed && isHistory) return AchieverState.DONE_WITH_DATE
        else if (isFinishedList && confirmed && !isHistory) return AchieverState.DONE
        else if (isFinishedList && !confirmed) return AchieverState.WAITING
        else if (!isFinishedList) return AchieverState.TODO
        return AchieverState.TODO
    }

    /**
     * An unsuccessful response is turned into an error, which reaches the subscriber's onError. A
     * successful one emits only the updated task.
     */
    fun taskComplete(taskId: Int): Observable<Task> = repository.completeTask(taskId).map {
        if (!it.success) throw Exception(" === : FATAL!")
        else it.task
    }

    fun postNewTask(task: String): Observable<CompleteTaskResponse> = repository.postNewTask(task)

    fun postNewDream(dream: String): Observable<PostDreamResponse> = repository.postDream(dream)

    /**
     * The two scores are sent with the dream id to the repository.
     */
    fun completeDream(daydreamId: Int, dailyScore: Int, parentScore: Int): Observable<PostDreamResponse> =
        repository.postCompleteDream(daydreamId, dailyScore, parentScore)

    /**
     * Ends only the subscriptions held in disposable. Observables handed out to callers are not
     * tracked here and must be disposed by whoever subscribed.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
