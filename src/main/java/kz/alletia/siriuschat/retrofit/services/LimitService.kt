/*
 * Declares the Retrofit calls of the limits API. The paths have no leading slash, so they resolve
 * under the base URL's own path. Callers get Call objects and choose between execute and enqueue.
 */
package kz.alletia.siriuschat.retrofit.services

import kz.alletia.siriuschat.retrofit.request.AddParentResponse
import kz.alletia.siriuschat.view.entity.response.ExtraLimitsResponse
import kz.alletia.siriuschat.view.entity.response.LimitConfigResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The limits API on the REST host. Bodies are JSON built by the caller.
 */
interface LimitService {
    /**
     * Firmware is passed per call. When the service is built by AddParentServiceImpl, its
     * interceptor adds the Imei header.
     */
    @POST("limits/add_parent/")
    fun addParent(@Header("Firmware") firmware: String, @Body body: RequestBody): Call<AddParentResponse>

    /** AppListRequest in, the whole limit config back. */
    @POST("limits/app_list/")
    fun syncAppList(@Body body: RequestBody): Call<LimitConfigResponse>

    /** AppUsageRequest in; the reply may carry a fresh limit config. */
    @POST("limits/usage/")
    fun sendUsage(@Body body: RequestBody): Call<ResponseBody>

    /** ExtraLimitsRequest in; 200 = sent, 400 = a request is already pending. */
    @POST("limits/extra/")
    fun askExtraLimits(@Body body: RequestBody): Call<ExtraLimitsResponse>
}
