/*
 * Declares the Retrofit endpoints for daydreams, the wallet, tasks, and the quiz seasons,
 * leaderboard, game start and matching. Each is a POST whose relative path is resolved against the
 * base URL that ApiServiceImpl supplies. Every method returns an RxJava2 Observable from the
 * registered call adapter, so the HTTP call runs on subscription and Gson parses the reply into
 * the named response class. Methods that take a RequestBody send it unchanged as the POST body.
 */
package kz.alletia.siriuschat.newui.repository

import io.reactivex.Observable

import kz.alletia.siriuschat.newui.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.newui.entity.response.DayDreamListResponse
import kz.alletia.siriuschat.newui.entity.response.FinishedTaskListResponse
import kz.alletia.siriuschat.newui.entity.response.PostDreamResponse
import kz.alletia.siriuschat.newui.entity.response.QuizAbortMatchingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizCheckMatchingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizRatingResponse
import kz.alletia.siriuschat.newui.entity.response.QuizSeasonsResponse
import kz.alletia.siriuschat.newui.entity.response.QuizStartGameResponse
import kz.alletia.siriuschat.newui.entity.response.TaskListResponse
import kz.alletia.siriuschat.newui.entity.response.WalletResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("game/daydream_list/")
    fun getDreams(): Observable<DayDreamListResponse>

    /**
     * Same path as getDreams: this form sends a caller-built body, while getDreams posts without
     * one.
     */
    @POST("game/daydream_list/")
    fun getDreamsHistory(@Body params: RequestBody): Observable<DayDreamListResponse>

    @POST("game/new_daydream/")
    fun setDayDream(@Body params: RequestBody): Observable<PostDreamResponse>

    @POST("game/redeem_daydream/")
    fun redeemDayDream(@Body params: RequestBody): Observable<PostDreamResponse>

    @POST("game/wallet/")
    fun getWallet(): Observable<WalletResponse>

    @POST("game/task_list/")
    fun getTaskAllList(): Observable<TaskListResponse>

    /**
     * Shares its path with getTaskAllList and differs only by sending a body.
     */
    @POST("game/task_list/")
    fun getTaskList(@Body params: RequestBody): Observable<TaskListResponse>

    @POST("game/finished_task_list/")
    fun getFinishedTaskList(): Observable<FinishedTaskListResponse>

    /**
     * An overload of getFinishedTaskList. The two differ only in their parameter and both post to
     * the same path.
     */
    @POST("game/finished_task_list/")
    fun getFinishedTaskList(@Body params: RequestBody): Observable<FinishedTaskListResponse>

    @POST("game/new_task/")
    fun setNewTask(@Body params: RequestBody): Observable<CompleteTaskResponse>

    @POST("game/finish_task/")
    fun setFinishTask(@Body params: RequestBody): Observable<CompleteTaskResponse>

    @POST("quiz/season_list/")
    fun getQuizSeasons(@Body params: RequestBody): Observable<QuizSeasonsResponse>

    @POST("quiz/leaderboard/")
    fun getQuizRating(@Body params: RequestBody): Observable<QuizRatingResponse>

    @POST("quiz/start_game/")
    fun startQuizGame(@Body params: RequestBody): Observable<QuizStartGameResponse>

    /**
     * Takes no body, so the request carries only the headers that ApiServiceImpl adds, such as
     * Imei.
     */
    @POST("quiz/check_matching/")
    fun quizCheckMatching(): Observable<QuizCheckMatchingResponse>

    @POST("quiz/abort_matching/")
    fun quizAbortMatching(): Observable<QuizAbortMatchingResponse>
}
