/*
 * Feeds a RecyclerView a list of TaskItem entries that mixes three kinds of header with task rows.
 * getItemViewType maps each item's subtype to an int code, onCreateViewHolder inflates the
 * matching layout and holder for that code, and onBindViewHolder fills the holder after checking
 * both the holder type and the item type. uiProvider and context are captured on each
 * onCreateViewHolder call, so binding and convertSize need at least one holder to have been
 * created first. Task-row actions go to itemListener, while header button taps go to the optional
 * titleListener.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.TaskItem
import kz.alletia.siriuschat.newui.entity.TaskItemColor
import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.entity.enums.Origin
import kz.alletia.siriuschat.newui.utils.UiProvider
import kz.alletia.siriuschat.newui.viewHolder.AchieverViewHolder
import kz.alletia.siriuschat.newui.viewHolder.TitleHolder
import kz.alletia.siriuschat.newui.viewHolder.TitleInBetweenHolder
import kz.alletia.siriuschat.newui.viewHolder.TitleWithBtnHolder
import kz.alletia.siriuschat.newui.widgets.ScoreTextView

/**
 * itemListener gets the done and open-link taps from task rows; titleListener may be null, and
 * then taps on the header buttons do nothing.
 */
class AchieverDetailsAdapter(var itemListener: AchieverDetailsClickListener,
                             var titleListener: OnTitleClickListener? = null
) : BaseAdapter<TaskItem>() {


    /**
     * These view-type codes are instance fields rather than constants, and they must stay distinct
     * because onCreateViewHolder tests viewType against them in turn and treats any other value as
     * ITEM.
     */
    val MAIN_TITLE: Int = 0
    val MID_TITLE: Int = 1
    val TITLE_WITH_BUTTON: Int = 2
    val ITEM: Int = 3
    /**
     * Both are lateinit and are reassigned on every onCreateViewHolder call, so reading them
     * before the first holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var uiProvider: UiProvider
    lateinit var context: Context

    override fun getItemViewType(position: Int): Int {
        val adapterItem: TaskItem = items[position]
        // Any subtype other than the three titles maps to ITEM, even one that is not
        // TaskItem.Item; onBindViewHolder then leaves such a row unfilled, because it binds only
        // TaskItem.Item.
        return when (adapterItem) {
            is TaskItem.MainTitle -> MAIN_TITLE
            is TaskItem.MidTitle -> MID_TITLE
            is TaskItem.TitleWithButton -> TITLE_WITH_BUTTON
            else -> {
                ITEM
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These are set here because the adapter receives a Context only through the parent view.
        uiProvider = UiProvider(parent.context)
        context = parent.context

        if (viewType == MAIN_TITLE) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.widget_top_navigation, parent, false)
            return TitleHolder(rootView)
        } else if (viewType == MID_TITLE) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_title_in_between, parent, false)
            return TitleInBetweenHolder(rootView)

        } else if (viewType == TITLE_WITH_BUTTON) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_title_with_button, parent, false)
            return TitleWithBtnHolder(rootView)
        }
        // This path handles ITEM and any unknown view-type code.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_achiver, parent, false)
        return AchieverViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterItem: TaskItem = items[position]
        // The holder and the item must both have the expected type; if they don't match, the
        // holder is left as it was, including whatever a recycled view last showed.
        if (holder is AchieverViewHolder) {
            if (adapterItem is TaskItem.Item) {
                val achieverItem: TaskItem.Item = adapterItem

                // Each colour branch sets margins, background and link-button visibility
                // explicitly because holders are recycled; the empty else leaves the previous
                // row's values in place.
                when (achieverItem.itemColor) {

                    TaskItemColor.COLORED -> {
                        holder.uiAchieverRoot.also {
                            // The cast holds because the layout was inflated against the
                            // RecyclerView parent, so its params are RecyclerView.LayoutParams.
                            val params: RecyclerView.LayoutParams = it.layoutParams as RecyclerView.LayoutParams
                            // These values are in dp; on a density-2.0 screen they become 40 px
                            // horizontal and 10 px vertical margins.
                            params.setMargins(
                                convertSize(20.0f),
                                convertSize(5.0f),
                                convertSize(20.0f),
                                convertSize(5.0f)
                            )
                            it.setLayoutParams(params)

                            // The background is looked up by the category's description, and the
                            // result may be null; mutate() gives this view its own drawable state,
                            // so later changes don't reach other views sharing the drawable.
                            it.background = uiProvider.getAchieverItemInside(achieverItem.category.description)?.mutate()

                            if (achieverItem.url != null) {
                                holder.toUrlBtn.visibility = View.VISIBLE
                                // The click reports the position captured at bind time, together
                                // with the item.
                                holder.toUrlBtn.setOnClickListener {
                                    itemListener.onOpenUrl(adapterItem, position)
                                }
                            } else {
                                holder.toUrlBtn.visibility = View.GONE

                            }
                        }
                    }

                    TaskItemColor.WHITE -> {
                        holder.uiAchieverRoot.also {
                            val params = it.layoutParams as RecyclerView.LayoutParams
                            params.setMargins(
                                convertSize(0.0f),
                                convertSize(2.5f),
                                convertSize(0.0f),
                                convertSize(2.5f)
                            )
                            it.setLayoutParams(params)

                            // White rows have no horizontal margin and 2.5 dp vertical margins,
                            // half of what the coloured and green rows use.
                            it.background = uiProvider.getAchieverItemInside("WHITE")?.mutate()

                            holder.toUrlBtn.visibility = View.GONE
                        }
                    }

                    TaskItemColor.GREEN -> {
                        holder.uiAchieverRoot.also {
                            val params = it.layoutParams as RecyclerView.LayoutParams
                            params.setMargins(
                                convertSize(20.0f),
                                convertSize(5.0f),
                                convertSize(20.0f),
                                convertSize(5.0f)
                            )
                            it.setLayoutParams(params)

                            it.background = uiProvider.getAchieverItemInside("GREEN")?.mutate()

                            holder.toUrlBtn.visibility = View.GONE
                        }
                    }
                    else -> {

                    }
                }

                // A reward of zero hides the score entirely, whatever the currency type.
                if (achieverItem.reward == 0) {
                    holder.score.visibility = View.GONE
                } else {
                    holder.score.visibility = View.VISIBLE

                    // DEVELOPER rewards are drawn as DailyScore and CHILD or PARENT rewards as
                    // ParentScore; any other origin leaves the score visible with the text from
                    // its previous bind.
                    if (achieverItem.currencyType == Origin.DEVELOPER) {
                        holder.score.setScore(achieverItem.reward.toString(), ScoreTextView.ScoreType.DailyScore)

                    } else if (achieverItem.currencyType == Origin.CHILD || achieverItem.currencyType == Origin.PARENT) {
                        holder.score.setScore(achieverItem.reward.toString(), ScoreTextView.ScoreType.ParentScore)
                    }
                }

                when (achieverItem.state) {

                    AchieverState.TODO -> {
                        holder.uiComplete.also {
                            it.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }
                        holder.dialogProgressBar.visibility = View.GONE

                        // Padding goes back to 0 here to undo the 20 px padding the click handler
                        // below may have set on this recycled holder.
                        holder.uiAddButton.setPadding(0, 0, 0, 0)
                        holder.uiAddButton.visibility = View.VISIBLE
                        holder.uiAddButton.isClickable = true
                        holder.uiAddButton.isEnabled = true
                        holder.uiComplete.text = context.getString(R.string.complete)
                        holder.uiComplete.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_red_btn_click
                            )
                        )
                        holder.uiComplete.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            14.0f
                        )
                        // On a tap, the listener is notified first; then the button is padded by
                        // 20 raw pixels (not dp), disabled, and the spinner is shown. This stays
                        // until the row is bound again, usually with a new state.
                        holder.uiAddButton.setOnClickListener {
                            holder.uiAddButton.setPadding(20,0,0,0)
                            itemListener.onDoneClicked(adapterItem, position)
                            holder.dialogProgressBar.visibility = View.VISIBLE
                            holder.uiAddButton.isClickable = false
                            holder.uiAddButton.isEnabled = false
                        }
                    }

                    AchieverState.WAITING -> {
                        holder.dialogProgressBar.visibility = View.GONE

                        // INVISIBLE keeps the button's space in the layout, so the label doesn't
                        // shift; the DONE states below do the same.
                        holder.uiAddButton.visibility = View.INVISIBLE
                        holder.uiComplete.also {
                            it.visibility = View.VISIBLE
                            it.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                        }
                        holder.uiComplete.text = context.getString(R.string.waiting_from_parents)
                        holder.uiComplete.also {
                            it.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_btn))
                            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)

                        }
                    }

                    AchieverState.DONE -> {
                        holder.dialogProgressBar.visibility = View.GONE

                        holder.uiComplete.visibility = View.VISIBLE
                        holder.uiAddButton.visibility = View.INVISIBLE
                        holder.uiComplete.also {
                            it.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }
                        holder.uiComplete.text = context.getString(R.string.completed2)
                        holder.uiComplete.also {
                            it.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_completed_btn))
                            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                        }
                    }

                    // This state shows the completion date in the label, using the same white
                    // background and 12 sp size as WAITING, but with orange_text.
                    AchieverState.DONE_WITH_DATE -> {
                        holder.dialogProgressBar.visibility = View.GONE

                        holder.uiComplete.visibility = View.VISIBLE
                        holder.uiAddButton.visibility = View.INVISIBLE
                        holder.uiComplete.also {
                            it.setTextColor(ContextCompat.getColor(context, R.color.orange_text))
                            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)

                        }
                        // The label shows the completion date, and nothing when there is none.
                        holder.uiComplete.text = achieverItem.completionDate ?: ""
                        holder.uiComplete.also {
                            it.background = ContextCompat.getDrawable(context, R.drawable.bg_white_btn)
                        }
                    }
                }
                // The name is set after the state branches, so it is written for every state.
                holder.uiContent.text = adapterItem.name
            }
        } else if (holder is TitleHolder) {
            // The back listener is attached even when the item isn't a MainTitle.
            holder.uiBack.setOnClickListener {
                titleListener?.onTitleBtnClicked()
            }

            if (adapterItem is TaskItem.MainTitle) {
                val achieverItem: TaskItem.MainTitle = adapterItem
                if (achieverItem.title.isEmpty()) {
                    holder.uiTitle.text = uiProvider.getString(achieverItem.title)
                } else {
                    holder.uiTitle.text = achieverItem.title
                }
            }
        } else if (holder is TitleInBetweenHolder) {

            if (adapterItem is TaskItem.MidTitle) {
                holder.uiTitle.text = adapterItem.title
            }

        } else if (holder is TitleWithBtnHolder) {

            // The header's add button calls the same onTitleBtnClicked as the back button on the
            // main title, so the listener can't tell the two apart.
            holder.uiAddDream.setOnClickListener {
                titleListener?.onTitleBtnClicked()
            }

            if (adapterItem is TaskItem.TitleWithButton) {
                // If the item is not a TitleWithButton, the title and button text keep whatever a
                // recycled holder last showed.
                holder.uiTitle.text = adapterItem.title
                holder.uiAddDreamText.text = adapterItem.buttonText
            }

        }


    }

    /**
     * Converts dp to pixels with the current display metrics; toInt truncates, so 2.5 dp at
     * density 1.5 gives 3.75 and then 3 px. It reads the context field, so it works only after
     * onCreateViewHolder has run.
     */
    private fun convertSize(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
    }

}
