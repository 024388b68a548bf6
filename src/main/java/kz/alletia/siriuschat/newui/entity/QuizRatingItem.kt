/*
 * Plain data row of a quiz rating; name may be omitted.
 */
package kz.alletia.siriuschat.newui.entity

data class QuizRatingItem(
    val place: Int,
    val name: String = "",
    val id: Int,
    val reward: Int
)
