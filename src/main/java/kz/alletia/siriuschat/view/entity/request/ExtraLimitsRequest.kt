/*
 * Carries only a locale and, unlike most sibling requests, does not extend BaseRequest, so it has
 * no timeZone.
 */
package kz.alletia.siriuschat.view.entity.request

data class ExtraLimitsRequest (
    val locale: String
)
