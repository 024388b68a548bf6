/*
 * Caches the child views of one RecyclerView item, resolving each id once in the constructor, so
 * the inflated layout must contain every id used below.
 */
package kz.alletia.siriuschat.newui.viewHolder

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.widgets.ScoreTextView

class QuizViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val uiContent: TextView = view.findViewById(R.id.uiContent)
    /**
     * Named as the quiz root but bound to the uiQuizTask id, so the layout must carry that id.
     */
    val uiQuizRoot: ConstraintLayout = view.findViewById(R.id.uiQuizTask)

    val uiComplete: TextView = view.findViewById(R.id.uiComplete)

    val score: ScoreTextView = view.findViewById(R.id.uiScore)
    val toUrlBtn: ImageButton = view.findViewById(R.id.toUrlBtn)
    var dialogProgressBar: ProgressBar = view.findViewById(R.id.dialogProgressBar)
    val uiAddButton: Button = view.findViewById(R.id.uiAddButton)
}
