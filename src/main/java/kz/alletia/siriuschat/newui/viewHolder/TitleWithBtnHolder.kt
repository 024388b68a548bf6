/*
 * Caches a title, a ConstraintLayout and that layout's own text for a RecyclerView row, all
 * resolved once in the constructor from ids the layout must contain.
 */
package kz.alletia.siriuschat.newui.viewHolder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.newui.R

class TitleWithBtnHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val uiAddDream: ConstraintLayout = view.findViewById(R.id.uiAddDream)
    val uiTitle: TextView = view.findViewById(R.id.uiTitle)
    val uiAddDreamText: TextView = view.findViewById(R.id.uiAddDreamText)
}
