/*
 * Caches the single title TextView of a RecyclerView row, looked up once when the holder is
 * created.
 */
package kz.alletia.siriuschat.newui.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.newui.R

class TitleInBetweenHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val uiTitle: TextView = view.findViewById(R.id.uiTitle)
}
