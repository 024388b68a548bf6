/*
 * Declares the error code, reason and success flag that every concrete response must supply.
 */
package kz.alletia.siriuschat.view.entity.response

abstract class BaseResponse {
    abstract val error: Int?
    abstract val reason: String?
    abstract val success: Boolean
}
