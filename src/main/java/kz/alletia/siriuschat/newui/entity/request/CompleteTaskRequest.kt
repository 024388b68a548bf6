/*
 * A request that names a task to complete by its id, with locale and non-null time zone.
 */
package kz.alletia.siriuschat.newui.entity.request

data class CompleteTaskRequest(
    val taskId: Int,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
