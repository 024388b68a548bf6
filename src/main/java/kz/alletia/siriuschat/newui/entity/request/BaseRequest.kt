/*
 * Base for the request classes: subclasses must supply a locale, and timeZone may be null here,
 * though subclasses can narrow it.
 */
package kz.alletia.siriuschat.newui.entity.request

abstract class BaseRequest {
    abstract val locale: String
    abstract val timeZone: String?
}
