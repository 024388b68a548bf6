/*
 * Declares the game endpoints as Retrofit POST methods that return RxJava2 Observables, and
 * ApiServiceImpl.getApi builds the implementation. The relative paths resolve against the base URL
 * passed to ApiServiceImpl.init. Methods that take a RequestBody expect JSON that is already
 * serialized, while getWallet and getDreams send no body. The response types come from the
 * view.entity.response package.
 */
package kz.alletia.siriuschat.retrofit.services

import io.reactivex.Observable

import kz.alletia.siriuschat.view.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.view.entity.response.DayDreamListResponse
import kz.alletia.siriuschat.view.entity.response.DeleteDreamResponse
import kz.alletia.siriuschat.view.entity.response.FinishedTaskListResponse
import kz.alletia.siriuschat.view.entity.response.PlayerNameResponse
import kz.alletia.siriuschat.view.entity.response.PostDreamResponse
import kz.alletia.siriuschat.view.entity.response.TaskListResponse
import kz.alletia.siriuschat.view.entity.response.WalletResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("game/wallet/")
    fun getWallet(): Observable<WalletResponse>

    @POST("game/task_list/")
    fun getTasks(@Body params: RequestBody): Observable<TaskListResponse>

    @POST("game/finished_task_list/")
    fun getFinishedTaskList(@Body params: RequestBody): Observable<FinishedTaskListResponse>

    @POST("game/finish_task/")
    fun setFinishTask(@Body params: RequestBody): Observable<CompleteTaskResponse>

    /**
     * setNewTask posts to a different path but shares CompleteTaskResponse with setFinishTask.
     */
    @POST("game/new_task/")
    fun setNewTask(@Body params: RequestBody): Observable<CompleteTaskResponse>

    @POST("game/daydream_list/")
    fun getDreams(): Observable<DayDreamListResponse>

    /**
     * This uses the same path as getDreams, and the two differ only in that this one sends a body.
     */
    @POST("game/daydream_list/")
    fun getDreamsHistory(@Body params: RequestBody): Observable<DayDreamListResponse>

    @POST("game/new_daydream/")
    fun setDayDream(@Body params: RequestBody): Observable<PostDreamResponse>

    /**
     * Redeeming shares PostDreamResponse with setDayDream.
     */
    @POST("game/redeem_daydream/")
    fun redeemDayDream(@Body params: RequestBody): Observable<PostDreamResponse>

    @POST("game/delete_daydream/")
    fun deleteDayDream(@Body params: RequestBody): Observable<DeleteDreamResponse>

    @POST("game/set_player_name/")
    fun setPlayerName(@Body params: RequestBody): Observable<PlayerNameResponse>

}
