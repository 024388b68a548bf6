/*
 * Groups the limit settings into one data class with mutable fields: several lists, an optional
 * AgeLimit, two flags and an optional interval list. Unlike its neighbours it does no parceling,
 * and week_day_limits holds elements typed only as Any.
 */
package kz.alletia.siriuschat.view.entity.response

import kz.alletia.siriuschat.applimits.AgeLimit
import kz.alletia.siriuschat.applimits.AppEntitySRVR
import kz.alletia.siriuschat.applimits.LimitScheduleSRVR
import kz.alletia.siriuschat.applimits.StatsInterval

data class LimitConfigResponse(
    var schedules: ArrayList<LimitScheduleSRVR>,
    var week_day_limits: ArrayList<Any>,
    var app_limits: ArrayList<AppEntitySRVR>,
    var age_limit: AgeLimit?,
    var limits_feature_enabled: Boolean,
    var exist_request_for_extra_limits: Boolean,
    var today_stat_intervals: ArrayList<StatsInterval>?,
)
