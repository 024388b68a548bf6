/*
 * Carries an optional task filter plus the caller's locale and time zone.
 */
package kz.alletia.siriuschat.view.entity.request

data class TaskListRequest(
        val filter: TaskFilter?,
        override val locale: String,
        override val timeZone: String) :
        BaseRequest()
