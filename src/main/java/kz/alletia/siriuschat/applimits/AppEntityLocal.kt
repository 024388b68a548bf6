/*
 * Mutable value record pairing an app's bundle_id with its app_source string.
 */
package kz.alletia.siriuschat.applimits

data class AppEntityLocal(
    var app_source: String,
    var bundle_id: String,
)
