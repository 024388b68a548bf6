/*
 * Shows a list of answer strings as tappable rows and reports a tapped row to the listener by its
 * position. The strings come from the items list of BaseAdapter. Each bind shows the answer text,
 * hides both image markers and attaches a click handler for that position.
 */
package kz.alletia.siriuschat.newui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.fragment.FragmentsChangeListener
import kz.alletia.siriuschat.newui.utils.QuizUiProvider

class QuizGameAdapter(
    val listener: QuizGameAdapterClickListener
) : BaseAdapter<String>() {

    /**
     * Assigned again in onCreateViewHolder from the parent's context each time a holder is
     * created.
     */
    lateinit var uiProvider : QuizUiProvider
    /**
     * Every row gets its own view type, so RecyclerView reuses a holder only for the same
     * position; onCreateViewHolder ignores viewType and always inflates quiz_answers.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    var listenerToMain: FragmentsChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        uiProvider = QuizUiProvider(parent.context)
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.quiz_answers, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder -> {
                holder.uiTextAnswer.text = item
                // Both markers are reset on every bind. INVISIBLE keeps their space in the layout,
                // so the answer text does not shift.
                holder.uiMyAnswer.visibility = View.INVISIBLE
                holder.uiEnemyAnswer.visibility = View.INVISIBLE
                // The lambda captures the position given to this bind, so a tap on the third row
                // calls onAnswerClick(2).
                holder.uiQuizAnswer.setOnClickListener {
                    listener.onAnswerClick(position)
                }
            }
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val uiMyAnswer: ImageView = view.findViewById(R.id.myAnswer)
        val uiEnemyAnswer: ImageView = view.findViewById(R.id.enemyAnswer)
        val uiTextAnswer: TextView = view.findViewById(R.id.textAnswer)
        val uiQuizAnswer : ConstraintLayout = view.findViewById(R.id.uiQuizAnswer)
    }
}
