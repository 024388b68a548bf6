/*
 * Declares the error, reason and success fields that every response subclass overrides.
 */
package kz.alletia.siriuschat.newui.entity.response

abstract class BaseResponse {
    abstract val error: Int?
    abstract val reason: String?
    abstract val success: Boolean
}
