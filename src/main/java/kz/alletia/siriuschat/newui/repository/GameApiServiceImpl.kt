package kz.alletia.siriuschat.newui.repository

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The game server of one match. init replaces the instance, since every match may be served from
 * another url; the Imei header is the one ApiServiceImpl was initialised with.
 */
class GameApiServiceImpl private constructor(baseUrl: String) {

    val api: GameApiService

    init {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Imei", ApiServiceImpl.imei)
                        .addHeader("Content-Type", "application/json")
                        .build()
                )
            }
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(GameApiService::class.java)
    }

    companion object {
        @Volatile
        private var INSTANCE: GameApiServiceImpl? = null

        @Synchronized
        fun init(url: String) {
            INSTANCE = GameApiServiceImpl(url)
        }

        @Synchronized
        fun getInstance(): GameApiServiceImpl =
            INSTANCE ?: throw IllegalStateException("GameApiServiceImpl not initialised")
    }
}
