/*
 * Wraps the chat backend calls for dreams, tasks, wallet and quiz games as RxJava Observables.
 * Each public method turns a request object into a JSON body with the device locale and time zone,
 * calls the matching method on `ApiService` or `GameApiService`, and subscribes on the io
 * scheduler while delivering results on the Android main thread. The services and the `Context`
 * live in the companion object and are shared by every instance. `init` must run before any method
 * that uses `service`, and `initGame` before the quiz game-state and answer calls. Otherwise those
 * methods throw on the calling thread before any Observable exists.
 */
package kz.alletia.siriuschat.newui.repository

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.LinkedList
import kz.alletia.siriuschat.newui.entity.request.AddNewTask
import kz.alletia.siriuschat.newui.entity.request.CompleteDreamRequest
import kz.alletia.siriuschat.newui.entity.request.CompleteTaskRequest
import kz.alletia.siriuschat.newui.entity.request.DreamsFilter
import kz.alletia.siriuschat.newui.entity.request.DreamsRequest
import kz.alletia.siriuschat.newui.entity.request.Filter
import kz.alletia.siriuschat.newui.entity.request.NewDayDreamRequest
import kz.alletia.siriuschat.newui.entity.request.QuizGameStateRequest
import kz.alletia.siriuschat.newui.entity.request.QuizRatingRequest
import kz.alletia.siriuschat.newui.entity.request.QuizSeasonsRequest
import kz.alletia.siriuschat.newui.entity.request.QuizSendAnswerRequest
import kz.alletia.siriuschat.newui.entity.request.QuizStartGameRequest
import kz.alletia.siriuschat.newui.entity.request.TaskListRequest
import kz.alletia.siriuschat.newui.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.newui.entity.response.DayDream
import kz.alletia.siriuschat.newui.entity.response.FinishedTaskListResponse
import kz.alletia.siriuschat.newui.entity.response.Game
import kz.alletia.siriuschat.newui.entity.response.GameInfo
import kz.alletia.siriuschat.newui.entity.response.PostDreamResponse
import kz.alletia.siriuschat.newui.entity.response.QuizAbortMatchingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizCheckMatchingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizGameStateResponse
import kz.alletia.siriuschat.newui.entity.response.QuizRatingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizSeason
import kz.alletia.siriuschat.newui.entity.response.QuizSendAnswerResponse
import kz.alletia.siriuschat.newui.entity.response.QuizStartGameResponse
import kz.alletia.siriuschat.newui.entity.response.Task
import kz.alletia.siriuschat.newui.entity.response.TaskListResponse
import kz.alletia.siriuschat.newui.entity.response.Wallet
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no per-instance state besides the log tag and the Gson serializer. Two instances behave
 * the same, because the services and context they read are static in the companion object.
 */
class Repository {
    /**
     * Log tag used by every "not initialized" error message in this class.
     */
    val tag = "Repository"

    val gson: Gson = Gson()

    /**
     * Reads the ID of the device's default time zone at call time, for example "Asia/Almaty". A
     * zone change takes effect on the next request built.
     */
    private fun getTimeZone(): String {
        return Calendar.getInstance().timeZone.id
    }

    /**
     * Serializes any request object with the shared Gson instance into a JSON body marked as
     * UTF-8. Every request-building method here sends its payload through this.
     */
    private fun getRequestBody(o: Any): RequestBody {
        return gson.toJson(o).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Fetches the dream history with the filter flag set to true and emits only the `daydreamList`
     * of the response.
     */
    fun getDreamsHistory(): Observable<List<DayDream>> {

        val request =
            DreamsRequest(DreamsFilter(true), getLocale(), getTimeZone())

        // Unlike the other methods, this one has no explicit null check. If `init` has not run,
        // `!!` throws a NullPointerException here rather than the logged Exception.
        return service!!.getDreamsHistory(getRequestBody(request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { t ->
                return@map t.daydreamList
            }
    }

    /**
     * Loads developer-origin tasks for three categories in parallel and merges them into one list.
     */
    fun getAllTasks():Observable<List<Task>>{

        // The check throws synchronously, when the method is called rather than when the
        // Observable is subscribed. Callers must have run `init` first.
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        // `Filter` takes the category first and the origin second, matching its use in
        // `getAchieverByFilter`.
        val taskList = service!!.getTaskList(getRequestBody(TaskListRequest(Filter("HOUSEHOLD_CHORES", "DEVELOPER"), getLocale(), getTimeZone())))
        val sportList = service!!.getTaskList(getRequestBody(TaskListRequest(Filter("SPORT", "DEVELOPER"), getLocale(), getTimeZone())))
        val school = service!!.getTaskList(
            getRequestBody(TaskListRequest(
                Filter("SCHOOL","DEVELOPER"),
                getLocale(),
                getTimeZone()
            )))

        // `zip` waits for one response from each of the three requests. It emits a single list in
        // the order household chores, sport, school; for example 2, 3 and 1 tasks give a 6-item
        // list. If any request fails, the whole result fails.
        return Observable.zip(taskList,
            sportList,
            school,
            Function3<TaskListResponse, TaskListResponse, TaskListResponse, List<Task>> { t1, t2, t3 ->
                val fullList = LinkedList<Task>()
                fullList.addAll(t1.taskList)
                fullList.addAll(t2.taskList)
                fullList.addAll(t3.taskList)
                return@Function3 fullList
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads the current dreams with a plain call that sends no body, then unwraps `daydreamList`.
     */
    fun getDreams(): Observable<List<DayDream>> {

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.getDreams()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { t ->
                return@map t.daydreamList
            }
    }

    /**
     * Submits a new day dream text, tagged with the locale and time zone. It returns the raw
     * response without checking whether it succeeded.
     */
    fun postDream(dream: String): Observable<PostDreamResponse>{

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.setDayDream(
            getRequestBody(
                NewDayDreamRequest(
                    dream,
                    getLocale(),
                    getTimeZone()
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Creates a task from free text. The response has the same type as completing a task.
     */
    fun postNewTask(task: String): Observable<CompleteTaskResponse>{

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.setNewTask(
            getRequestBody(
                AddNewTask(
                    task,
                    getLocale(),
                    getTimeZone()
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Marks a dream as redeemed with its daily and parent scores.
     */
    fun postCompleteDream(daydreamId: Int, dailyScore: Int, parentScore: Int): Observable<PostDreamResponse> {

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        // `CompleteDreamRequest` takes daily score, dream id, parent score in that order, which
        // differs from this method's parameter order. Keep the mapping when editing either side.
        return service!!.redeemDayDream(
            getRequestBody(
                CompleteDreamRequest(
                    dailyScore,
                    daydreamId,
                    parentScore,
                    getLocale(),
                    getTimeZone()
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reports a task as finished by its id.
     */
    fun completeTask(taskId: Int): Observable<CompleteTaskResponse>{

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.setFinishTask(getRequestBody(CompleteTaskRequest(taskId, getLocale(), getTimeZone())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the wallet and turns a response with `success` false into an error instead of a
     * value.
     */
    fun getScore(): Observable<Wallet>{

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        // `cache()` only shares the response among subscribers of this one returned Observable.
        // Each call to `getScore` still builds a new chain and makes a new request. The `map`
        // after it runs on the main thread for every subscriber.
        return service!!.getWallet()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cache()
            .map { t ->
                if(t.success)
                    return@map t.wallet
                else
                    throw Exception("Wallet request failed")
            }
    }

    /**
     * Requests finished tasks with an empty category and origin in the filter.
     */
    fun getFinishedTaskList(): Observable<FinishedTaskListResponse>{

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.getFinishedTaskList(getRequestBody(TaskListRequest(Filter("",""), getLocale(), getTimeZone())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches one task list for any origin and category pair given by the caller. The parameter
     * order is origin then category, which is the reverse of `Filter`'s order.
     */
    fun getAchieverByFilter(origin: String, category: String): Observable<TaskListResponse>{

        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.getTaskList(getRequestBody(TaskListRequest(Filter(category,origin), getLocale(), getTimeZone())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Merges household-chore tasks whose origin is parent with those whose origin is child.
     */
    fun getCreatorTaskList(): Observable<List<Task>>{
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        val listParent = service!!.getTaskList(
            getRequestBody(
                TaskListRequest(
                    Filter("HOUSEHOLD_CHORES", "PARENT"),
                    getLocale()
                    ,
                    getTimeZone()
                )
            )
        )
        val listChild = service!!.getTaskList(
            getRequestBody(
                TaskListRequest(
                    Filter("HOUSEHOLD_CHORES", "CHILD"),
                    getLocale(),
                    getTimeZone()
                )
            )
        )

        // Emits one list, with the parent tasks before the child tasks. It fails if either request
        // fails.
        return Observable.zip(listParent,
            listChild,
            BiFunction<TaskListResponse, TaskListResponse, List<Task>> { t1, t2 ->
                val fullList = LinkedList<Task>()
                fullList.addAll(t1.taskList)
                fullList.addAll(t2.taskList)
                return@BiFunction fullList
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lists the quiz seasons, unwrapping `seasonList` from the response.
     */
    fun getQuizSeasons(): Observable<List<QuizSeason>>{
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.getQuizSeasons(getRequestBody(QuizSeasonsRequest(getLocale(), getTimeZone())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { t ->
                return@map t.seasonList
            }
    }

    /**
     * Fetches the rating for one season.
     */
    fun getQuizRating(seasonID: Int): Observable<QuizRatingResponse>{
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        // This request is built from the locale, an empty string, the season id and the constant
        // 100. It sends no time zone.
        return service!!.getQuizRating(getRequestBody(QuizRatingRequest(getLocale(),"",seasonID,100)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Asks the server to start a quiz of the given type in a season. The caller then polls
     * `quizCheckMatching` or cancels with `quizAbortMatching`.
     */
    fun startQuizGame(seasonID: Int, quizType: String): Observable<QuizStartGameResponse>{
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.startQuizGame(getRequestBody(
                QuizStartGameRequest(
                    getLocale(),
                    getTimeZone(),
                    seasonID, quizType)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends no body; which matching attempt it checks is not passed in from here.
     */
    fun quizCheckMatching(): Observable<QuizCheckMatchingResponse>{
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.quizCheckMatching()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun quizAbortMatching(): Observable<QuizAbortMatchingResponse>{
        if(service == null){
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        }

        return service!!.quizAbortMatching()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Polls the state of a running game through the separate game service, so `initGame` must have
     * been called.
     */
    fun quizGameState(gameinfo: GameInfo?): Observable<QuizGameStateResponse>{
        if(gameService == null){
            Log.e(tag, "Game Service not Initialized")
            throw Exception("Service not Initialized")
        }

        // `gameinfo` may be declared null, but `!!` throws a NullPointerException at call time if
        // it is. The game uuid and the caller's own player id identify the game session.
        return gameService!!.quizGameState(getRequestBody(
                QuizGameStateRequest(
                    getLocale(),
                    getTimeZone(),
                gameinfo!!.uuid,
                gameinfo.myself.playerId
            )
            )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Submits one answer for the current question. The question number and overtime question
     * number are copied from `game.state`, so the caller must pass the latest state.
     */
    fun quizSendAnswer(gameinfo: GameInfo?, game: Game, answer: Int): Observable<QuizSendAnswerResponse>{
        if(gameService == null){
            Log.e(tag, "Game Service not Initialized")
            throw Exception("Service not Initialized")
        }

        // The last request field is always sent as null from here.
        return gameService!!.quizSendAnswer(getRequestBody(
                QuizSendAnswerRequest(
                    getLocale(),
                    gameinfo!!.uuid,
                    gameinfo.myself.playerId,
                    game.state.questionNumber,
                    game.state.overtimeQuestionNumber,
                    answer,
                    null
                )
            )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the language code of the context's configured locale, for example "en". Every
     * request builder uses it.
     */
    fun getLocale(): String {
        // Also prints the language to standard output on every call. `return` inside `also` leaves
        // `getLocale` itself, not only the lambda.
        context?.resources?.configuration?.locale?.also {
            println(it.language)
            return it.language
        }

        // Fallback when no context has been set
        return "ru_RU"
    }

    /**
     * Holds the state that every Repository instance shares, set through `init` and `initGame`.
     */
    companion object {
        private var context: Context? = null
        private var service: ApiService? = null
        private var gameService: GameApiService? = null
        /**
         * Stores the context and API service globally. Calling it again replaces both for every
         * instance, including ones already created.
         */
        fun init(context: Context,service: ApiService){
            Companion.context = context
            Repository.service = service
        }
        /**
         * Needed only by the quiz game-state and answer calls. It is independent of `init`.
         */
        fun initGame(gameService: GameApiService){
            Companion.gameService = gameService
        }

        @Volatile
        private var INSTANCE: Repository? = null

        @Synchronized
        fun getInstance(): Repository {
            var instance = INSTANCE
            if (instance == null) {
                instance = Repository()
                INSTANCE = instance
            }
            return instance
        }
    }
}
