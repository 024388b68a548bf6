/*
 * Shows one card per QuizSeason. Each card holds a nested list of the season's quiz types, the
 * user's total score, an add button and a rating button. Clicks from the nested QuizAdapter go to
 * the outer listener with the season id added, so the receiver knows both the season and the quiz.
 * The context and uiProvider are taken from the parent in onCreateViewHolder, and bind reads the
 * context to format the score text.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.QuizItem
import kz.alletia.siriuschat.newui.entity.response.QuizSeason
import kz.alletia.siriuschat.newui.fragment.FragmentsChangeListener
import kz.alletia.siriuschat.newui.utils.QuizUiProvider

class QuizSeasonsAdapter(
    val listener: QuizSeasonsAdapterClickListener
) : BaseAdapter<QuizSeason>() {

    lateinit var uiProvider: QuizUiProvider
    /**
     * Set in onCreateViewHolder. Binding a holder always follows its creation, so the getString
     * call in onBindViewHolder finds it set.
     */
    lateinit var context : Context

    override fun getItemViewType(position: Int): Int {
        return position
    }

    var listenerToMain: FragmentsChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        uiProvider = QuizUiProvider(parent.context)
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_quiz_intermid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder -> {
                // Every bind builds a new QuizAdapter and listener. The listener closes over this
                // item, so each callback adds that season's id. For a season with id 5, tapping
                // start on its second quiz gives onClickStartQuiz(season = 5, position = 1, ...).
                // The position is the quiz's place in the inner list, not the card's place.
                val quizAdapter = QuizAdapter(
                    object : QuizAdapterClickListener {
                        // Every callback below passes the inner position, quiz item and discipline
                        // on unchanged; only the season id is added.
                        override fun onClickStartQuiz(position: Int, task: QuizItem, discipline: String) {
                            listener.onClickStartQuiz(
                                season = item.id,
                                position = position,
                                task = task,
                                name = discipline
                            )
                        }

                        override fun onClickWarnQuiz(position: Int, task: QuizItem, discipline: String) {
                            listener.onClickWarnQuiz(
                                season = item.id,
                                position = position,
                                task = task,
                                name = discipline
                            )
                        }

                        override fun onClickLikeQuiz(position: Int, task: QuizItem, discipline: String) {
                            listener.onClickLikeQuiz(
                                season = item.id,
                                position = position,
                                task = task,
                                name = discipline

                            )
                        }

                        override fun onClickEditQuiz(position: Int, task: QuizItem, discipline: String) {
                            listener.onClickEditQuiz(
                                season = item.id,
                                position = position,
                                task = task,
                                name = discipline
                            )
                        }

                        override fun onClickDeleteQuiz(position: Int, task: QuizItem, discipline: String) {
                            listener.onClickDeleteQuiz(
                                season = item.id,
                                position = position,
                                task = task,
                                name = discipline
                            )
                        }

                    }
                )
                holder.uiQuizList.adapter = quizAdapter
                // Turning off nested scrolling keeps the inner list from scrolling by itself
                // inside the outer list.
                holder.uiQuizList.isNestedScrollingEnabled = false
                // toMutableList makes a new list, so the inner adapter holds its own copy rather
                // than the season's types collection.
                quizAdapter.updateItems(item.types.toMutableList())
                // The score_pure string is formatted with the user's total score for this season.
                holder.uiMyRating.text = context.getString(
                    R.string.score_pure, item.myself.totalScore
                )

                // This button reports no season or position, so the receiver cannot tell which
                // card it was pressed on.
                holder.buttonAddQuiz.setOnClickListener {
                    listener.onClickAddQuiz()
                }


                // The rating button reports the card's outer position together with the whole
                // season object.
                holder.uiButtonShowRating.setOnClickListener {
                    listener.onClickQuiz(position = position, task = item)
                }

            }
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val uiQuizList: RecyclerView = view.findViewById(R.id.uiQuizList)
        val uiMyRating: TextView = view.findViewById(R.id.your_rating)
        val buttonAddQuiz: Button = view.findViewById(R.id.buttonAddQuiz)
        val uiButtonShowRating: ConstraintLayout = view.findViewById(R.id.button_show_quiz_rating)
        val uiQuizView: ConstraintLayout = view.findViewById(R.id.uiQuizView)
    }
}
