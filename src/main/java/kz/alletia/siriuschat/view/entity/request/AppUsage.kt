/*
 * One app's usage, as a duration in seconds and a bundle identifier.
 */
package kz.alletia.siriuschat.view.entity.request

data class AppUsage (val duration_sec: Long, val bundle_id: String)
