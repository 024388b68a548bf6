/*
 * Caches the child views of one RecyclerView item so an adapter can bind data to them without
 * searching the view tree again. Each field is resolved once, in the constructor, so the layout
 * passed in must contain every id referenced here.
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

class AchieverViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val uiContent: TextView = view.findViewById(R.id.uiContent)
    val uiAchieverRoot: ConstraintLayout = view.findViewById(R.id.uiAchieverRoot)

    val uiComplete: TextView = view.findViewById(R.id.uiComplete)

    val score: ScoreTextView = view.findViewById(R.id.uiScore)
    val toUrlBtn: ImageButton = view.findViewById(R.id.toUrlBtn)
    /**
     * This one is a var, unlike its neighbours, so a caller may swap the reference after
     * construction.
     */
    var dialogProgressBar: ProgressBar = view.findViewById(R.id.dialogProgressBar)
    val uiAddButton: Button = view.findViewById(R.id.uiAddButton)
}
