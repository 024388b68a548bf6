/*
 * Shows a rating table of Players, one row each with rank, name and score. Colors and backgrounds
 * come from QuizUiProvider. That provider is created in onCreateViewHolder, which always runs for
 * a holder before that holder is bound. The seasonEnded flag picks which row and place backgrounds
 * the provider returns.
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
import kz.alletia.siriuschat.newui.entity.response.Players
import kz.alletia.siriuschat.newui.fragment.FragmentsChangeListener
import kz.alletia.siriuschat.newui.utils.QuizUiProvider

class QuizRatingAdapter(
    seasonEnded : Boolean
) : BaseAdapter<Players>() {

    lateinit var uiProvider : QuizUiProvider
    /**
     * Read during every bind, so a change affects only rows bound after it; nothing here asks the
     * list to redraw.
     */
    var seasonEnded : Boolean = seasonEnded

    override fun getItemViewType(position: Int): Int {
        return position
    }

    var listenerToMain: FragmentsChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        uiProvider = QuizUiProvider(parent.context)
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.quiz_recycler_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder -> {
                // The rank gets the "-й" suffix, so rank 3 shows as "3-й"; the same rank also
                // picks the place text color.
                holder.uiPlace.text = item.rank.toString() + "-й"
                holder.uiPlace.setTextColor(uiProvider.getPlaceTextColor(item.rank))
                holder.uiName.text = item.playerName
                // Only an explicit true highlights the name, using the color the provider gives
                // for rank 0. Otherwise the saved layout color is restored, which also clears a
                // highlight left on a reused holder.
                if(item.me == true) {
                    holder.uiName.setTextColor(uiProvider.getPlaceTextColor(0))
                } else holder.uiName.setTextColor(holder.nameColors)
                holder.uiReward.text = item.score.toString()
                holder.uiQuizTask.background = uiProvider.getDrawableBackground(seasonEnded)
                holder.uiPlaceBg.background = uiProvider.getDrawableBackgroundPlace(seasonEnded)
            }
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val uiQuizTask: ConstraintLayout = view.findViewById(R.id.uiQuizTaskLayout)
        val uiPlace: TextView = view.findViewById(R.id.place)
        val uiPlaceBg: ImageView = view.findViewById(R.id.placeImageView)
        val uiName: TextView = view.findViewById(R.id.textName)
        /**
         * Taken once when the holder is built, before any bind changes the color, so it keeps the
         * layout's original color list.
         */
        val nameColors = uiName.textColors
        val uiReward: TextView = view.findViewById(R.id.reward)
    }
}
