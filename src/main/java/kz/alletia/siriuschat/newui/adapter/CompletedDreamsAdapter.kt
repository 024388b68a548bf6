/*
 * Binds each Dream into an inflated row that shows its title, a score line and a spend button.
 * Tapping the button passes the row position and the Dream to the listener given at construction.
 * The context used for string lookups is set in onCreateViewHolder, so binding depends on a holder
 * having been created first.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.Dream

class CompletedDreamsAdapter(val listener: CompletedDreamsListener) : BaseAdapter<Dream>() {

    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context = parent.context
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_dreamer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is ViewHolder){
            holder.uiDream.text = item.title
            // Both numbers come from scoreToGoal, so a Dream with scoreToGoal 50 shows "50
            // <out_of> 50".
            holder.uiScore.text = item.scoreToGoal.toString() + " " + context.getString(R.string.out_of) + " " + item.scoreToGoal.toString()

            holder.uiSpendBtn.setOnClickListener {
                // position is fixed when the row is bound, so if items shift without a rebind, the
                // callback gets the earlier index.
                listener.onSpendOnDreamClicked(position,  item)
            }

            holder.uiSpendBtnText.text = context.getString(R.string.spend_on_dream, item.scoreToGoal)
        }


    }


    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val uiDream = view.findViewById<TextView>(R.id.uiDream)
        val uiScore = view.findViewById<TextView>(R.id.uiScore)
        val uiSpendBtn = view.findViewById<ConstraintLayout>(R.id.uiSpendBtn)
        val uiSpendBtnText = view.findViewById<TextView>(R.id.uiSpendBtnText)
    }
}
