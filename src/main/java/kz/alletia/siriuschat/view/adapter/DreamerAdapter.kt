/*
 * Binds a list of DayDream items into RecyclerView cards whose look depends on each dream's state
 * string and on how much of its price the score covers. onCreateViewHolder sets the shared context
 * and bottom-sheet dialog that onBindViewHolder later reads, so binding relies on a holder having
 * been created first. Confirmed dreams whose score reaches the price show a complete button that
 * opens the dialog. The dialog's yes button and each card's delete button hand the dream and its
 * position back to the listener.
 */
package kz.alletia.siriuschat.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.AdapterDreamerBinding
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.entity.response.DayDream

/**
 * The listener receives delete and spend requests; the items list read in onBindViewHolder is
 * inherited from BaseAdapter.
 */
class DreamerAdapter(var listener: DreamerAdapterClickListener) :
    BaseAdapter<DayDream>() {
    lateinit var videoItemView: View
    /**
     * Set from the parent in onCreateViewHolder and used by onBindViewHolder for drawables, colors
     * and strings; reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * One bottom sheet shared by every card and replaced each time a holder is created; each
     * complete-button click rewires its text and buttons for the clicked dream.
     */
    lateinit var dialog: BottomSheetDialog

    /**
     * Holds the view references of one adapter_dreamer card, looked up once through view binding
     * so that binding a position needs no view lookups.
     */
    class DreamsHolder(view: View): RecyclerView.ViewHolder(view) {
        private val binding: AdapterDreamerBinding = AdapterDreamerBinding.bind(view)

        val dreamFullView: FrameLayout = binding.dreamFullView
        val dreamName: TextView = binding.dreamName
        val dreamStatusImage: ImageView = binding.dreamStatusImage
        val dreamRoundProgress: ProgressBar = binding.dreamRoundProgress
        val dreamCoinsProgress: ConstraintLayout = binding.dreamCoinsProgress
        val dreamPic: ImageView = binding.dreamPic
        val dreamProgress: LinearProgressIndicator = binding.dreamProgress
        val dreamCoinsEarned: TextView = binding.dreamCoinsEarned
        val dreamCoinsCost: TextView = binding.dreamCoinsCost
        val dreamReason: TextView = binding.dreamReason
        val dreamCoinsProgressLeft: ImageView = binding.dreamCoinsProgressLeftSt
        val dreamCoinsProgressRight: ImageView = binding.dreamCoinsProgressRightSt
        val dreamCoinsCostRight: ConstraintLayout = binding.dreamCoins3
        val completeDreamButton: Button = binding.completeDreamButton
        val deleteDreamButton: Button = binding.dreamDeleteButton
        val dreamPicCost: TextView = binding.dreamPicCost
    }

    /**
     * Inflates a video item only to keep its root in videoItemView, builds a fresh dialog, and
     * returns a DreamsHolder; only the returned holder is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val dreamView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_fragment_dreamer_video, parent, false)
        val dreamHolder = DreamVideoHolder(dreamView)
        videoItemView = dreamHolder.itemView

        // Creating the dialog here means every new holder replaces the shared instance with a new
        // one holding the spent-dream layout.
        dialog = BottomSheetDialog(context, R.style.SheetDialog)
        dialog.setContentView(R.layout.bottom_dialog_spent_dream)

        val dreamsView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_dreamer, parent, false)
        return DreamsHolder(dreamsView)
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position and each position gets its own onCreateViewHolder call.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Chooses the card's look by dream.state, then sets the picture and delete action for every
     * item. A state other than the four handled matches no branch, leaving the other views as
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dream = items[position]
        if (holder is DreamsHolder) {
            when (dream.state) {
                "WAIT" -> {
                    // Waiting for confirmation: only the name, icon and reason text show, with no
                    // progress views or complete button.
                    holder.dreamName.text = dream.name

                    holder.dreamStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dreamer_waiting_icon))

                    holder.dreamCoinsProgress.visibility = View.GONE
                    holder.dreamProgress.visibility = View.GONE
                    holder.dreamRoundProgress.visibility = View.GONE
                    holder.dreamReason.text = context.getString(R.string.waiting_for_confirmation_tg2)
                    holder.dreamReason.visibility = View.VISIBLE
                    holder.completeDreamButton.visibility = View.GONE

                    holder.dreamReason.setTextColor(context.getColor(R.color.tigrowDarkBlue))
                    holder.dreamFullView.background = ContextCompat.getDrawable(context, R.drawable.dream_waiting_background)
                }

                "DECLINED" -> {
                    // Declined: same layout as waiting, but the reason text is red.
                    holder.dreamName.text = dream.name

                    holder.dreamStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dreamer_notapp_icon))

                    holder.dreamCoinsProgress.visibility = View.GONE
                    holder.dreamProgress.visibility = View.GONE
                    holder.dreamRoundProgress.visibility = View.GONE
                    holder.dreamReason.text = context.getString(R.string.not_accepted)
                    holder.dreamReason.visibility = View.VISIBLE
                    holder.completeDreamButton.visibility = View.GONE

                    holder.dreamReason.setTextColor(context.getColor(R.color.tigrowRed))
                    holder.dreamFullView.background = ContextCompat.getDrawable(context, R.drawable.dream_waiting_background)
                }

                "REDEEMED" -> {
                    // Redeemed: the round progress is shown full at 100 and the price appears
                    // under the picture, with no linear bar or complete button.
                    val price = dream.price
                    holder.dreamName.text = dream.name

                    holder.dreamStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dreamer_done_icon))

                    holder.dreamReason.text = context.getString(R.string.dreams_completed)
                    holder.dreamReason.visibility = View.VISIBLE

                    holder.dreamProgress.visibility = View.GONE
                    holder.dreamCoinsCostRight.visibility = View.GONE
                    holder.completeDreamButton.visibility = View.GONE
                    holder.dreamRoundProgress.progress = 100
                    holder.dreamRoundProgress.visibility = View.VISIBLE
                    holder.dreamCoinsProgress.visibility = View.VISIBLE
                    holder.dreamPicCost.visibility = View.VISIBLE
                    holder.dreamPicCost.text = price.toString()

                    holder.dreamReason.setTextColor(context.getColor(R.color.tigrowDarkBlue))
                    holder.dreamFullView.background = ContextCompat.getDrawable(context, R.drawable.dream_completed_background)
                }

                "CONFIRMED" -> {
                    // Confirmed: the look follows how much of the price the score covers.
                    val score = dream.score
                    val price = dream.price
                    // Share of the dream's price already earned, in percent
                    val percentage = (score * 100)/price
                    // Integer division truncates: score 30 with price 120 gives 3000 / 120 = 25
                    // and takes the else branch; score 150 with price 120 gives 125 and takes the
                    // first branch. A price of 0 throws ArithmeticException.
                    when {
                        // The score has reached the price, so the collected amount and the
                        // complete button show.
                        percentage >= 100 -> {
                            holder.dreamName.text = dream.name

                            holder.dreamStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dreamer_done_icon))

                            holder.dreamReason.text = context.getString(R.string.amount_collected)
                            holder.dreamReason.visibility = View.VISIBLE
                            holder.dreamCoinsEarned.text = price.toString()

                            holder.dreamProgress.visibility = View.GONE
                            holder.dreamCoinsCostRight.visibility = View.GONE
                            // percentage can exceed 100 here, for example 125; ProgressBar clamps
                            // the value to its max.
                            holder.dreamRoundProgress.progress = percentage
                            holder.dreamRoundProgress.visibility = View.VISIBLE
                            holder.dreamCoinsProgress.visibility = View.VISIBLE
                            holder.dreamCoinsProgressLeft.visibility = View.VISIBLE
                            holder.dreamCoinsProgressRight.visibility = View.VISIBLE
                            holder.completeDreamButton.visibility = View.VISIBLE
                            holder.dreamPicCost.visibility = View.VISIBLE
                            holder.dreamPicCost.text = price.toString()

                            holder.dreamReason.setTextColor(context.getColor(R.color.tigrowDarkBlue))

                            // Each bind replaces the click listener, so the dialog is filled with
                            // this dream when the button is clicked, not at bind time.
                            holder.completeDreamButton.setOnClickListener {
                                // Setting the expanded state before show opens the sheet fully
                                // rather than at its peek height.
                                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                // These non-null assertions rely on bottom_dialog_spent_dream, set
                                // as the content in onCreateViewHolder, containing each id; a
                                // missing one throws NullPointerException.
                                val dreamText =
                                    dialog.findViewById<TextView>(R.id.spent_dream_text)!!
                                dreamText.text =  context.getString(R.string.for_dream_question, dream.name)
                                val dreamCoins =
                                    dialog.findViewById<TextView>(R.id.spent_dream_coins)!!
                                val image =
                                    dialog.findViewById<ImageView>(R.id.spent_dream_image)!!
                                val buttonNo =
                                    dialog.findViewById<Button>(R.id.spent_dream_button_no)!!
                                val buttonYes =
                                    dialog.findViewById<Button>(R.id.spent_dream_button_yes)!!

                                dreamCoins.text = dream.price.toString()
                                image.setImageDrawable(Utils.getDreamImage(dream.id))

                                // The button listeners are reattached on every open, so yes acts
                                // on the dream whose button was clicked last.
                                buttonNo.setOnClickListener {
                                    dialog.dismiss()
                                }

                                buttonYes.setOnClickListener {
                                    // position is the one captured when this card was bound, not
                                    // read at click time.
                                    listener.spendDream(dream, position)
                                    dialog.dismiss()
                                }

                                val close =
                                    dialog.findViewById<ImageView>(R.id.btn_dialog_close)!!
                                close.setOnClickListener {
                                    dialog.dismiss()
                                }
                                dialog.show()
                            }

                            holder.dreamFullView.background = ContextCompat.getDrawable(context, R.drawable.dream_completed_background)
                        }
                        else -> {
                            // Still collecting: both progress bars show the percentage next to the
                            // earned and price amounts, with no reason text.
                            holder.dreamName.text = dream.name
                            holder.dreamReason.visibility = View.GONE

                            holder.dreamStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dreamer_inprogress_icon))
                            holder.dreamRoundProgress.progress = percentage
                            holder.dreamProgress.progress = percentage
                            holder.dreamRoundProgress.visibility = View.VISIBLE
                            holder.dreamProgress.visibility = View.VISIBLE
                            holder.dreamCoinsProgress.visibility = View.VISIBLE
                            holder.dreamCoinsCostRight.visibility = View.VISIBLE
                            holder.dreamCoinsEarned.text = score.toString()
                            holder.dreamCoinsCost.text = price.toString()
                            holder.dreamPicCost.visibility = View.VISIBLE
                            holder.dreamPicCost.text = price.toString()

                            holder.completeDreamButton.visibility = View.GONE

                            holder.dreamReason.setTextColor(context.getColor(R.color.tigrowDarkBlue))
                            holder.dreamFullView.background = ContextCompat.getDrawable(context, R.drawable.dream_in_progress_background)
                        }
                    }
                }
            }

            // Runs for every state; the picture is chosen by the dream's id.
            holder.dreamPic.setImageDrawable(Utils.getDreamImage(dream.id))

            // As with spending, deletion reports the position captured at bind time.
            holder.deleteDreamButton.setOnClickListener {
                listener.delDream(dream, position)
            }
        }

    }
}
