/*
 * Receives actions from season cards. The five per-quiz callbacks share one shape: season id, the
 * quiz's position in that season's list, the quiz item and its discipline name. Adding a quiz
 * carries no data. Opening a rating gets the card's position and the season.
 */
package kz.alletia.siriuschat.newui.adapter

import kz.alletia.siriuschat.newui.entity.QuizItem
import kz.alletia.siriuschat.newui.entity.response.QuizSeason

interface QuizSeasonsAdapterClickListener {

    fun onClickStartQuiz(season: Int, position: Int, task: QuizItem, name: String)

    fun onClickAddQuiz()

    fun onClickLikeQuiz(
        season: Int,
        position: Int,
        task: QuizItem,
        name: String
    )

    fun onClickEditQuiz(
        season: Int,
        position: Int,
        task: QuizItem,
        name: String
    )

    fun onClickDeleteQuiz(
        season: Int,
        position: Int,
        task: QuizItem,
        name: String
    )

    fun onClickWarnQuiz(
        season: Int,
        position: Int,
        task: QuizItem,
        name: String
    )

    fun onClickQuiz(
        position: Int,
        task: QuizSeason
    )

}
