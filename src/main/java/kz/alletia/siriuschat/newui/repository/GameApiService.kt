/*
 * Declares the two in-game quiz calls, fetching game state and sending an answer. Each is a POST
 * with a caller-built body, returned as an RxJava Observable parsed into its response class.
 */
package kz.alletia.siriuschat.newui.repository

import io.reactivex.Observable

import kz.alletia.siriuschat.newui.entity.response.QuizGameStateResponse
import kz.alletia.siriuschat.newui.entity.response.QuizSendAnswerResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface GameApiService {
    @POST("game_state/")
    fun quizGameState(@Body params: RequestBody): Observable<QuizGameStateResponse>

    @POST("answer/")
    fun quizSendAnswer(@Body params: RequestBody): Observable<QuizSendAnswerResponse>
}
