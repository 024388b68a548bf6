/*
 * Keeps one lazily built Retrofit LimitService and rebuilds it whenever TrackerUtils.getApiUrl()
 * returns a different URL.
 */
package kz.alletia.siriuschat.retrofit.services

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kz.alletia.siriuschat.TrackerUtils
import kz.alletia.siriuschat.util.Prefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the LimitService for the current REST base URL; every request carries the device's
 * Imei header once it is registered.
 */
class AddParentServiceImpl private constructor() {

    private var baseUrl: String? = null
    private var service: LimitService? = null

    /**
     * Synchronized so two threads never build at once. For example, when the API URL changes, the
     * next get builds a new client and stores the new URL, and later gets reuse that client.
     */
    val addParentService: LimitService?
        @Synchronized get() {
            val url = TrackerUtils.getApiUrl()
            if (service == null || url != baseUrl) {
                service = build(url)
                baseUrl = url
            }
            return service
        }

    private fun build(url: String): LimitService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // The imei is read on every request, so a device registered after the build still
                // sends the header without a rebuild.
                Prefs.instance()!!.imei?.let { builder.header("Imei", it) }
                chain.proceed(builder.build())
            }
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Retrofit's baseUrl rejects a URL that does not end in a slash. The lenient Gson accepts
        // loosely formed JSON replies.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(LimitService::class.java)
    }

    companion object {
        @Volatile
        private var INSTANCE: AddParentServiceImpl? = null

        @Synchronized
        fun getInstance(): AddParentServiceImpl? {
            // Creation is synchronized, so every caller gets the same instance.
            if (INSTANCE == null) INSTANCE = AddParentServiceImpl()
            return INSTANCE
        }
    }
}
