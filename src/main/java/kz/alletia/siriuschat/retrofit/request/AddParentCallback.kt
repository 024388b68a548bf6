/*
 * Single-method listener that receives the success flag, status, message and both response bodies.
 */
package kz.alletia.siriuschat.retrofit.request

interface AddParentCallback {
    fun onFinish(success: Boolean, status: Int, respMessage: String?, responseBody: AddParentResponse?, errorResponseBody: AddParentFailedResponse?)
}
