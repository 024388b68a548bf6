/*
 * Builds the Retrofit implementation of ApiService. ApiServiceImpl.init must run first to store
 * the imei and base URL in the companion, because getApi throws while imei is empty. Each getApi
 * call builds a new Gson, OkHttp client and Retrofit instance rather than caching one. The
 * companion instance getter only creates the ApiServiceImpl holder.
 */
package kz.alletia.siriuschat.retrofit.services

import android.util.Log

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceImpl {

    fun getApi(): ApiService {
        // An empty imei means init has not run or was given an empty value, and this throws a
        // plain Exception.
        if (imei.isEmpty()) {
            Log.e("ApiServiceImpl", "imei not Initialized")
            throw Exception("imei not Initialized")
        }
        val gson = GsonBuilder()
                .setLenient()
                .create()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val original = chain.request()
                    val requestBuilder = original.newBuilder()
                    requestBuilder.addHeader("Imei", imei)
                    requestBuilder.addHeader("Content-Type", "application/json")

                    val request = requestBuilder.build()
                    chain.proceed(request)
                }
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(ApiService::class.java)
    }

    companion object {

        @Volatile
        private var INSTANCE: ApiServiceImpl? = null
        private var imei: String = ""
        private var BASE_URL: String = ""

        /**
         * init is not synchronized and simply overwrites both values, which affects later getApi
         * calls and later request headers.
         */
        fun init(imei: String, baseUrl: String) {
            this.imei = imei
            this.BASE_URL = baseUrl
        }

        /**
         * Synchronized lazy creation means the getter never returns null, even though the type is
         * nullable.
         */
        @get:Synchronized
        val instance: ApiServiceImpl?
            get() {
                if (INSTANCE == null) {
                    INSTANCE = ApiServiceImpl()
                }
                return INSTANCE
            }
    }
}
