/*
 * Request body with a task name, plus the locale and timeZone it overrides from BaseRequest.
 */
package kz.alletia.siriuschat.retrofit.request

import kz.alletia.siriuschat.view.entity.request.BaseRequest

data class AddNewTask(
    val name: String,
    override val locale: String,
    override val timeZone: String
) : BaseRequest()
