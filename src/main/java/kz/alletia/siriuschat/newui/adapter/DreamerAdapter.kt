/*
 * Feeds a RecyclerView with a mixed list of DreamerItem rows. getItemViewType maps each item
 * subtype to an integer code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder fills the holder from the item at the same position. The Context captured while
 * creating holders is reused while binding, so binding relies on a holder having been created
 * first. Dream actions go to the constructor listener, and header button taps go to titleListener.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.Dream
import kz.alletia.siriuschat.newui.entity.DreamerItem
import kz.alletia.siriuschat.newui.viewHolder.TitleHolder
import kz.alletia.siriuschat.newui.viewHolder.TitleInBetweenHolder
import kz.alletia.siriuschat.newui.viewHolder.TitleWithBtnHolder

/**
 * listener is required and receives spend and history actions; titleListener may stay null, and
 * then header taps do nothing.
 */
public class DreamerAdapter(
    val listener: DreamerAdapterClickListener,
    var titleListener: OnTitleClickListener? = null
) : BaseAdapter<DreamerItem>() {
    /**
     * View type codes must stay distinct, because RecyclerView pools recycled holders by this
     * value and onCreateViewHolder picks a layout by it.
     */
    val TITLE_WITH_BTN = 1
    val MID_TITLE = 2
    val DREAMS_TO_COMPLETE = 3
    val WAITING_DREAMS = 4
    val DREAM_IN_PROGRESS = 5
    val COMPLETED_DREAM = 6
    val DREAMS_HISTORY = 7
    val MAIN_TITLE = 0 // top navigation with back button
    /**
     * Set on every onCreateViewHolder call and read in onBindViewHolder for string lookups;
     * reading it before any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when is an expression with no else, so every DreamerItem subtype must be listed; a
        // new subtype will not compile until it gets a code here.
        return when (item) {
            is DreamerItem.MainTitle -> MAIN_TITLE
            is DreamerItem.MidTitle -> MID_TITLE
            is DreamerItem.TitleWithButton -> TITLE_WITH_BTN
            is DreamerItem.DreamsToComplete -> DREAMS_TO_COMPLETE
            is DreamerItem.WaitingDreams -> WAITING_DREAMS
            is DreamerItem.DreamInProgress -> DREAM_IN_PROGRESS
            is DreamerItem.CompletedDream -> COMPLETED_DREAM
            is DreamerItem.DreamsHistory -> DREAMS_HISTORY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {

            MAIN_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_top_navigation, parent, false)
                TitleHolder(view)
            }

            TITLE_WITH_BTN -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_title_with_button, parent, false)
                TitleWithBtnHolder(view)
            }

            MID_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_title_in_between, parent, false)
                TitleInBetweenHolder(view)
            }

            DREAMS_TO_COMPLETE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_dreamer_intermid, parent, false)
                ToCompleteDreamsHolder(view)
            }

            WAITING_DREAMS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_your_dreams, parent, false)
                WaitingDreamHolder(view)
            }

            DREAM_IN_PROGRESS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_dream_on_progress, parent, false)
                DreamProgress(view)
            }

            COMPLETED_DREAM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_history_achived, parent, false)
                CompletedDreams(view)
            }

            DREAMS_HISTORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_history_dreamer, parent, false)
                return DreamsHistory(view)
            }

            else -> {
                // Codes outside 0 to 7 fall back to the completed-dream layout and holder, which
                // onBindViewHolder fills only when the item is a CompletedDream.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_history_achived, parent, false)
                return CompletedDreams(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dreamerItem = items[position]

        // Dispatch is by holder class, and each branch then re-checks the item subtype; if they
        // disagree, the holder is left unchanged and keeps whatever it showed last.
        when (holder) {
            is TitleWithBtnHolder -> {
                if (dreamerItem is DreamerItem.TitleWithButton) {
                    holder.uiTitle.text = dreamerItem.title
                    holder.uiAddDreamText.text = dreamerItem.buttonText
                    holder.uiAddDream.setOnClickListener {
                        // This is the same callback as the MainTitle back button, so the listener
                        // cannot tell the two headers apart.
                        titleListener?.onTitleBtnClicked()
                    }
                }
            }

            is TitleInBetweenHolder -> {
                when (dreamerItem) {
                    is DreamerItem.MidTitle -> {
                        holder.uiTitle.text = dreamerItem.title
                    }
                    else -> {}
                }
            }

            is TitleHolder -> {
                if (dreamerItem is DreamerItem.MainTitle) {
                    holder.uiTitle.text = dreamerItem.title
                    holder.uiBack.setOnClickListener {
                        titleListener?.onTitleBtnClicked()
                    }
                }

            }

            is ToCompleteDreamsHolder -> {
                when (dreamerItem) {
                    is DreamerItem.DreamsToComplete -> {

                        // A new nested adapter is built on every bind, so the inner list is
                        // rebuilt from dreamerItem.items each time this row is bound. The spend
                        // callback passes the inner list position, not this row's position.
                        val dreamsAdapter =
                            CompletedDreamsAdapter(object : CompletedDreamsListener {
                                override fun onSpendOnDreamClicked(position: Int, item: Dream) {
                                    listener.spendDream(item, position)
                                }
                            })

                        holder.uiList.adapter = dreamsAdapter
                        // Nested scrolling is off so the inner list does not take scroll gestures
                        // from the outer list.
                        holder.uiList.isNestedScrollingEnabled = false
                        // toMutableList hands the inner adapter a new list, not the item's own
                        // list object.
                        dreamsAdapter.updateItems(dreamerItem.items.toMutableList())


                    }
                    else -> {}
                }

            }

            is WaitingDreamHolder -> {
                when (dreamerItem) {
                    is DreamerItem.WaitingDreams -> {
                        holder.uiYourDreamText.text = dreamerItem.title
                        // WAIT and REDEEMED are matched exactly and are case-sensitive; any other
                        // value shows the not-accepted text.
                        when (dreamerItem.optionalState) {
                            "WAIT" -> {
                                holder.uiTextWait.text = context.getText(R.string.waiting_for_score)
                            }
                            "REDEEMED" -> {
                                holder.uiTextWait.text =
                                    context.getText(R.string.wait_conformation)
                            }
                            else -> {
                                holder.uiTextWait.text = context.getText(R.string.not_accepted)
                            }
                        }
                    }
                    else -> {}
                }
            }

            is DreamProgress -> {
                when (dreamerItem) {
                    is DreamerItem.DreamInProgress -> {
                        holder.uiDream.text = dreamerItem.title
                        // Joins the collected and goal scores with the localized out_of word, so
                        // 30 collected of 100 reads as "30 <out_of> 100".
                        holder.uiScore.text =
                            (dreamerItem.scoreCollected.toString() + " " + context.getString(R.string.out_of) + " " + dreamerItem.scoreToGoal.toString())
                        // Max is set before progress so the new progress is not clamped to an
                        // earlier, smaller max. With a goal of 100 and 30 collected, the bar is
                        // 30% full.
                        holder.mf_progress_bar.max = dreamerItem.scoreToGoal
                        holder.mf_progress_bar.progress = dreamerItem.scoreCollected
                    }
                    else -> {}
                }
            }

            is CompletedDreams -> {
                when (dreamerItem) {
                    is DreamerItem.CompletedDream -> {
                        holder.uiDream.text = dreamerItem.title
                        // Both numbers come from scoreToGoal, so a completed dream with a goal of
                        // 100 reads as "100 <out_of> 100".
                        holder.uiScore.text =
                            (dreamerItem.scoreToGoal.toString() + " " + context.getString(R.string.out_of) + " " + dreamerItem.scoreToGoal.toString())
                    }
                    else -> {}
                }
            }

            is DreamsHistory -> {

                when (dreamerItem) {
                    is DreamerItem.DreamsHistory -> {
                        // The click listener is set again on every bind and forwards only the tap,
                        // with no row data.
                        holder.uiShowHistory.setOnClickListener { listener.showDreamsHistory() }
                    }

                    else -> {}
                }
            }


        }
    }


    /**
     * Holds the completed-dream row views; the fallback branch for unknown view types also uses
     * it.
     */
    class CompletedDreams(val view: View) : RecyclerView.ViewHolder(view) {
        val uiScore = view.findViewById<TextView>(R.id.uiScore)
        val uiDream = view.findViewById<TextView>(R.id.uiDream)

    }

    class DreamProgress(val view: View) : RecyclerView.ViewHolder(view) {
        val mf_progress_bar = view.findViewById<ProgressBar>(R.id.mf_progress_bar)
        val uiScore = view.findViewById<TextView>(R.id.uiScore)
        val uiDream = view.findViewById<TextView>(R.id.uiDream)
    }

    class WaitingDreamHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val uiYourDreamText = view.findViewById<TextView>(R.id.uiYourDreamText)
        val uiTextWait = view.findViewById<TextView>(R.id.uiTextWait)
    }


    class DreamsHistory(val view: View) : RecyclerView.ViewHolder(view) {
        val uiShowHistory = view.findViewById<ConstraintLayout>(R.id.uiShowHistory)

    }

    /**
     * The views are looked up once when the holder is built, so each bind touches only the cached
     * references.
     */
    class ToCompleteDreamsHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val uiList = view.findViewById<RecyclerView>(R.id.uiListDreamerIntermid)
        val uiLabelAchieved = view.findViewById<TextView>(R.id.uiLabelAchieved)
    }


}
