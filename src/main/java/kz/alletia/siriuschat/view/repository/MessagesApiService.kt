/*
 * Retrofit endpoint that POSTs a prebuilt request body as a new chat message and emits the parsed
 * ChatMessageResponse.
 */
package kz.alletia.siriuschat.view.repository

import io.reactivex.Observable

import kz.alletia.siriuschat.view.entity.response.ChatMessageResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface MessagesApiService {

    @POST("chat/new_message/")
    fun sendNewChatMessage(@Body params: RequestBody): Observable<ChatMessageResponse>
}
