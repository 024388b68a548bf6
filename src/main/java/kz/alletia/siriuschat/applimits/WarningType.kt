package kz.alletia.siriuschat.applimits

enum class WarningType {
    CRITICAL, PARENT, SCHEDULE, LIMITS, AGERESTRICTED, APPRESTRICTED
}
