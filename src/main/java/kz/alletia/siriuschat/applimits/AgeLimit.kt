package kz.alletia.siriuschat.applimits

data class AgeLimit(
    var enabled: Boolean,
    var age: Int
)
