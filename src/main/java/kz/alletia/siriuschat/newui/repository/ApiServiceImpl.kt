/*
 * Builds the ApiService client. init stores the device identifier and base URL in the companion,
 * and getApi wraps them in an OkHttp client with a Gson converter and an RxJava2 adapter. getApi
 * must follow init, because it rejects an empty identifier. Each getApi call builds a fresh client
 * and Retrofit instance.
 */
package kz.alletia.siriuschat.newui.repository

import android.util.Log

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceImpl {
    fun getApi(): ApiService {
        if(imei.isEmpty()) {
            Log.e("ApiServiceImpl", "imei not Initialized")
            throw Exception("imei not Initialized")
        }
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of failing
        // the parse.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        logging.level = HttpLoggingInterceptor.Level.BODY
        // The device identifier is sent as a header and must not reach the log
        logging.redactHeader("Imei")

        // The header interceptor is added before logging, so the logged request already carries
        // Imei, which the redaction above hides.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()

                    val builder = request.newBuilder()
                    builder.addHeader("Imei", imei)
                    builder.addHeader("Content-Type", "application/json")

                    return chain.proceed(builder.build())
                }
            })
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(ApiService::class.java)
    }

    companion object {
        @Volatile
        private var INSTANCE:ApiServiceImpl? = null
        /**
         * Public and writable; getApi checks only that it is not empty.
         */
        var imei: String = ""
        private var BASE_URL: String = ""

        fun init(imei: String, baseUrl: String) {
            Companion.imei = imei
            Companion.BASE_URL = baseUrl
        }

        /**
         * Synchronized so that two threads cannot both see INSTANCE as null and create separate
         * holders.
         */
        @Synchronized
        fun getInstance() =
            INSTANCE ?: ApiServiceImpl().also { INSTANCE = it }
    }
}
