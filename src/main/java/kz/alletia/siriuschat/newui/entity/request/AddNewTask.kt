/*
 * A request that carries a task name, with locale and a non-null time zone overriding BaseRequest.
 */
package kz.alletia.siriuschat.newui.entity.request

data class AddNewTask(
    val name: String,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
