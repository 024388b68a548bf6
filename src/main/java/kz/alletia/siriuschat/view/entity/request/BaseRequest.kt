/*
 * Requires each concrete subclass to supply locale and time zone strings.
 */
package kz.alletia.siriuschat.view.entity.request

abstract class BaseRequest {
    abstract val locale: String
    abstract val timeZone: String
}
