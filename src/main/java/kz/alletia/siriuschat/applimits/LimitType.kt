/*
 * Four limit states used by AppEntitySRVR.limit_type; the declaration order fixes each ordinal.
 */
package kz.alletia.siriuschat.applimits

enum class LimitType {
    NONE,LIMITED,BLOCKED,UNLIMITED
}
