/*
 * Builds add-parent calls by turning a request object into a JSON body with Gson and passing it,
 * with a firmware string, to a LimitService taken from AddParentServiceImpl. Callers get the
 * repository through the companion getter, which creates it on first use and fetches the service
 * while it is still missing. Until a service is held, addParent logs and returns null.
 */
package kz.alletia.siriuschat.retrofit.services

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.push.UniListenerService
import kz.alletia.siriuschat.retrofit.request.AddParentRequest
import kz.alletia.siriuschat.retrofit.request.AddParentResponse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call

class AddParentRepository {
    val tag = "Repository"

    val gson = Gson()
    val context: Context

    init {
        context = BaseApp.applicationContext()
    }

    /**
     * Returns an unexecuted Call that the caller must execute or enqueue. It returns null when no
     * service has been obtained, so callers must handle null.
     */
    fun addParent(firmware: String, addParentRequest: AddParentRequest): Call<AddParentResponse>? {
        return if (service != null)
            service!!.addParent(firmware, getRequestBody(addParentRequest))
        else {
            UniListenerService.logging("Retrofit: AddParentService not Initialized")
            Log.e("Tigrow", "AddParentService not Initialized")
            null
        }
    }

    /**
     * Any object is serialized with the shared Gson, and the body is typed as UTF-8 JSON.
     */
    fun getRequestBody(obj: Any): RequestBody {
        return gson.toJson(obj).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
        )
    }

    companion object {
        @Volatile
        private var INSTANCE: AddParentRepository? = null

        /**
         * The service is shared by all instances and is set only by the instance getter. A
         * repository built directly with the constructor sees it as null until that getter has
         * run.
         */
        private var service: LimitService? = null

        /**
         * The getter is synchronized, so concurrent first calls create only one repository. If the
         * service lookup returns null, it is retried on each later access.
         */
        @get:Synchronized
        val instance: AddParentRepository?
            get() {
                if (INSTANCE == null) INSTANCE = AddParentRepository()

                if (service == null)
                    service = AddParentServiceImpl.getInstance()?.addParentService

                return INSTANCE
            }
    }
}
