/*
 * Request carrying a task name plus the locale and time zone that BaseRequest requires.
 */
package kz.alletia.siriuschat.view.entity.request

data class AddNewTask(
    val name: String,
    override val locale: String,
    override val timeZone: String) : BaseRequest()
