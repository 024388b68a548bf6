/*
 * Pairs a Filter with locale and time zone, the two BaseRequest overrides.
 */
package kz.alletia.siriuschat.newui.entity.request

data class TaskListRequest(
    val filter: Filter,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
