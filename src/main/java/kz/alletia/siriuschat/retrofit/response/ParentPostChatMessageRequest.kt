/*
 * Holds a single text value, which defaults to an empty string.
 */
package kz.alletia.siriuschat.retrofit.response

data class ParentPostChatMessageRequest(
    val text: String = ""
)
