package kz.alletia.siriuschat.retrofit.request

/**
 * One device state; value "0" means OK and "1" an alert.
 */
data class State(
        val code: Int,
        val name: String,
        val value: String
)
