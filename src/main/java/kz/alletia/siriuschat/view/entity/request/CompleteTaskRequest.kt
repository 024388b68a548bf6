/*
 * Carries a task id plus the locale and time zone it overrides from BaseRequest.
 */
package kz.alletia.siriuschat.view.entity.request

data class CompleteTaskRequest(
    val taskId: Int,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
