/*
 * Shows a ranking of Players in a RecyclerView, one row each with place, name and score.
 * onCreateViewHolder inflates the row and builds the QuizUiProvider, which onBindViewHolder then
 * reads for colours. Binding therefore relies on a holder being created first, and RecyclerView
 * always creates one before binding it.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.Context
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

class StepCounterRatingAdapter : BaseAdapter<Players>() {
    var listenerToMain: FragmentsChangeListener? = null
    lateinit var uiProvider: QuizUiProvider

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This runs again for every new holder and replaces the provider with one built from the
        // parent's context.
        uiProvider = QuizUiProvider(parent.context)
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.quiz_recycler_layout,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val player = items[position]

        if (holder is ViewHolder) {
            with(holder.uiPlace) {
                // For example, rank 3 shows "3-й" in the colour the provider gives for rank 3.
                text = player.rank.toString() + "-й"
                setTextColor(uiProvider.getPlaceTextColor(player.rank))
            }
            with(holder.uiName) {
                text = player.playerName

                // The comparison with true accepts a nullable flag, so null or false keeps the
                // current colour. The current player's name takes the rank-0 colour.
                if(player.me == true) setTextColor(uiProvider.getPlaceTextColor(0))
            }

            with(holder.uiReward) {
                text = player.score.toString()
            }
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val uiQuizTask: ConstraintLayout = view.findViewById(R.id.uiQuizTaskLayout)
        val uiPlace: TextView = view.findViewById(R.id.place)
        val uiPlaceBg: ImageView = view.findViewById(R.id.placeImageView)
        val uiName: TextView = view.findViewById(R.id.textName)
        val uiReward: TextView = view.findViewById(R.id.reward)

    }
}
