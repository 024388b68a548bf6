package kz.alletia.siriuschat.applimits

data class StatsInterval(
    var period: String,
    var time_from: String,
    var time_to: String
)
