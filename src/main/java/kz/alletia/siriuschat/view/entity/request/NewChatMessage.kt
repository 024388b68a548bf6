/*
 * Holds one chat message, where roomName and roomHash are nullable and every other field is
 * required.
 */
package kz.alletia.siriuschat.view.entity.request

data class NewChatMessage(
    val bundleId: String,
    val userName: String,
    val userHash: String,
    val roomName: String?,
    val roomHash: String?,
    val text: String,
    val ts: Long
)
