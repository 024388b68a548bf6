/*
 * Declares the callbacks through which quiz rows report button taps; each receives the bound
 * position, the row's QuizItem and that item's name as the discipline.
 */
package kz.alletia.siriuschat.newui.adapter

import kz.alletia.siriuschat.newui.entity.QuizItem

interface QuizAdapterClickListener {
    fun onClickEditQuiz(position: Int, task: QuizItem, discipline: String)
    fun onClickDeleteQuiz(position: Int, task: QuizItem, discipline: String)
    fun onClickWarnQuiz(position: Int, task: QuizItem, discipline: String)
    fun onClickStartQuiz(position: Int, task: QuizItem, discipline: String)
    fun onClickLikeQuiz(position: Int, task: QuizItem, discipline: String)
}
