/*
 * Caches a back button and a title text for a RecyclerView row, looked up once when the holder is
 * built.
 */
package kz.alletia.siriuschat.newui.viewHolder

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.newui.R

class TitleHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {
    val uiBack: ImageButton = view.findViewById(R.id.uiBack)
    /**
     * Bound to the textView id, not uiTitle as in the other title holders.
     */
    val uiTitle: TextView = view.findViewById(R.id.textView)
}
