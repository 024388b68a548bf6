/*
 * Mutable record tying a bundle_id to category_name, age_rating, a LimitType and ent.
 */
package kz.alletia.siriuschat.applimits

data class AppEntitySRVR (
    var bundle_id:String,
    var category_name:String,
    var age_rating:Int,
    var limit_type:LimitType,
    var ent:Int
)
