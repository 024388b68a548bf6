package kz.alletia.siriuschat

/**
 * In-app broadcast actions and fixed values. The ACTION_GAME_* values are "kz.alletia.siriuschat.ACTION_"
 * plus the push kind, as MainActivity.navigateOnResume builds them.
 */
object Const {
    const val ACTION_GAME_NEW_TASK = "kz.alletia.siriuschat.ACTION_GAME_NEW_TASK"
    const val ACTION_GAME_TASK_CANCELLED = "kz.alletia.siriuschat.ACTION_GAME_TASK_CANCELLED"
    const val ACTION_GAME_TASK_DECLINED = "kz.alletia.siriuschat.ACTION_GAME_TASK_DECLINED"
    const val ACTION_GAME_TASK_CONFIRMED = "kz.alletia.siriuschat.ACTION_GAME_TASK_CONFIRMED"
    const val ACTION_GAME_DAYDREAM_CONFIRMED = "kz.alletia.siriuschat.ACTION_GAME_DAYDREAM_CONFIRMED"
    const val ACTION_GAME_DAYDREAM_DECLINED = "kz.alletia.siriuschat.ACTION_GAME_DAYDREAM_DECLINED"
    const val ACTION_GAME_DAYDREAM_FULFILLED = "kz.alletia.siriuschat.ACTION_GAME_DAYDREAM_FULFILLED"

    const val ACTION_INCOMING_TEXT_MESSAGE = "kz.alletia.siriuschat.ACTION_INCOMING_TEXT_MESSAGE"
    const val ACTION_INCOMING_VOICE_MESSAGE = "kz.alletia.siriuschat.ACTION_INCOMING_VOICE_MESSAGE"
    const val ACTION_MESSAGE_DELIVERED = "kz.alletia.siriuschat.ACTION_MESSAGE_DELIVERED"
    const val ACTION_ALL_MESSAGES_READED = "kz.alletia.siriuschat.ACTION_ALL_MESSAGES_READED"
    const val ACTION_DEVICE_DELETED = "kz.alletia.siriuschat.ACTION_DEVICE_DELETED"
    const val ACTION_ALERT_SENT = "kz.alletia.siriuschat.ACTION_ALERT_SENT"
    const val ACTIVITY_RECOGNITION_DATA = "kz.alletia.siriuschat.ACTIVITY_RECOGNITION_DATA"
    const val UPDATE_PUSHTOKEN = "kz.alletia.siriuschat.UPDATE_PUSHTOKEN"

    const val SOS_BUTTON_EVENT_CODE = 1001
    const val MAX_RECORDING_DURATION = 60_000
    const val RECORDING_FORMAT = "m4a"
    const val PLAYING_FORMAT = "m4a"
}
