/*
 * Callback that receives the zero-based position of the tapped answer row.
 */
package kz.alletia.siriuschat.newui.adapter

interface QuizGameAdapterClickListener {
    fun onAnswerClick(myPosition: Int)
}
