/*
 * Bundles locale and time zone with a game uuid and player id.
 */
package kz.alletia.siriuschat.newui.entity.request

data class QuizGameStateRequest(
    override val locale: String,
    override val timeZone: String,
    val uuid: String,
    val playerId: Int
) : BaseRequest()
