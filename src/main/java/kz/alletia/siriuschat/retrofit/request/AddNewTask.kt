package kz.alletia.siriuschat.retrofit.request

/**
 * Carries the task name plus the locale and timeZone that BaseRequest requires.
 */
data class AddNewTask(
    val name: String,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
