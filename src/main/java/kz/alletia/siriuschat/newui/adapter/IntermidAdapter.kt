/*
 * Feeds a RecyclerView with a title row at position 0, a step-counter row for items of view type
 * 5, and a category card for every other item, each card holding a nested list of tasks. The
 * step-counter row is redrawn both on bind and by a broadcast receiver created with that row. Both
 * paths go through updateStepCounter, which keeps the tiger picture and praise text cached and
 * picks new ones only when the cache is empty, prevProgress is 0, or the count rose by more than
 * 200 steps. Clicks on cards, tasks, history and rating go to the listener, and the screen must
 * call unregisterStepReceiver when it is torn down.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.AchieverItem
import kz.alletia.siriuschat.newui.entity.TaskItem
import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.utils.UiProvider

class IntermidAdapter constructor(
    var listener: IntermidAdapterListener
) :
    BaseAdapter<AchieverItem>() {
    lateinit var uiProvider: UiProvider
    var place = 1
    val STEP_COUNTER_DATA = "kz.alletia.siriuschat.STEP_COUNTER_DATA"
    lateinit var context: Context
    lateinit var stepHolder: StepCounterHolder
    /**
     * Cached thumb picture; it is reused on every update until changePic is set or it is still
     * null.
     */
    var prevDrawable : Drawable? = null
    /**
     * Cached praise text, reused the same way as prevDrawable and driven by changeText.
     */
    var prevText: String? = null
    /**
     * Step count at the last picture and text refresh; 0 forces a refresh on the next update.
     */
    var prevProgress = 0
    var changePic = false
    var changeText = false
    /**
     * Latest step count from the broadcast, kept so a rebind of the step row shows it again.
     */
    var progress = 0
    // The one step receiver this adapter holds registered.
    var stepReceiver: BroadcastReceiver? = null

    /**
     * Passed as the format argument of every praise string.
     */
    var username: String = ""

    val drawArray = arrayOf(R.drawable.ic_tigerkid1_01, R.drawable.ic_tigerkid1_02, R.drawable.ic_tigerkid1_03,
                            R.drawable.ic_tigerkid1_04, R.drawable.ic_tigerkid1_05)

    val stringArray = arrayOf(R.string.praise1, R.string.praise2, R.string.praise4, R.string.praise5,
                              R.string.praise6, R.string.praise7, R.string.praise8, R.string.praise9, R.string.praise10,
                              R.string.praise11, R.string.praise12, R.string.praise13, R.string.praise14, R.string.praise15,
                              R.string.praise16, R.string.praise17, R.string.praise18, R.string.praise19, R.string.praise20)

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 0 // первая позиция — заголовок

        // Position 0 never reads its item's viewType, but onBindViewHolder still reads items[0],
        // so the list must hold an entry there.
        return items[position].viewType
    }

    /**
     * Replaces every task whose id matches in every category and notifies each matching category
     * row, once per match.
     */
    fun updateOnDoneClicked(item: TaskItem.Item) {
        items.forEachIndexed { index, achieverItem ->
            achieverItem.tasks.forEachIndexed { taskIndex, task ->
                if (task.id == item.id) {
                    items[index].tasks[taskIndex] = item
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun updateStepCounter(holder: StepCounterHolder, progress: Int) {
        val drawableTiger = getDrawableTiger(progress)
        var stringTiger = getPraiseString(progress)
        // Example: with prevProgress 1000, a count of 1250 passes 1200 and refreshes; 1150 does
        // not. The flags are set after the getters above have run, so the new picture and text
        // appear on the next update.
        if (progress > prevProgress + 200 || prevProgress == 0) {
            changePic = true
            changeText = true
            prevProgress = progress
            listener.saveSCstate(progress, prevDrawable, prevText)
        }
        holder.stepBalloonText.text = progress.toString()
        // Shadows the parameter so the bars can be clamped without changing the text already set.
        var progress = progress
        if (progress > 10000) {
            // Example: 12345 steps shows "12k" through integer division, and the bars are then
            // pinned to stepProgressBar.max.
            holder.stepBalloonText.text = (progress/1000).toString() + "k"
            progress = holder.stepProgressBar.max
        }
        holder.stepTigerProgress.progress = progress
        holder.stepProgressBar.progress = progress
        holder.stepBalloonProgress.progress = progress
        // The guideline tracks the balloon's fill ratio. For example, if the max were 10000, 2500
        // steps would place it at 0.25.
        val fraction = progress.toFloat()/(holder.stepBalloonProgress.max.toFloat())
        holder.stepGuideline.setGuidelinePercent(fraction)
        holder.stepCounterText.text = stringTiger
        holder.stepTigerProgress.thumb = drawableTiger
    }

    /**
     * Returns the cached picture and draws a new random one only when a refresh is flagged or
     * nothing is cached yet.
     */
    fun getDrawableTiger(progress: Int): Drawable {
        if (changePic || prevDrawable == null) {
            // Indices 0 to 3 normally; the fifth picture can only come up above 1000 steps.
            var randomGeneratedInt = (0..3).random()
            if (progress > 1000) {
                randomGeneratedInt = (0..4).random()
            }
            val drawableTiger = drawArray[randomGeneratedInt]
            // Zero steps always uses the separate ic_tigerkid1_00 picture, whatever index was
            // drawn.
            prevDrawable = if (progress == 0) ContextCompat.getDrawable(context, R.drawable.ic_tigerkid1_00)!!
            else ContextCompat.getDrawable(context, drawableTiger)!!
            changePic = false
        }
        return prevDrawable!!
    }

    fun getPraiseString(progress: Int): String {
        if (changeText || prevText == null) {
            // The range 0 to 18 covers all 19 entries of stringArray.
            val rand = (0..18).random()
            val res = stringArray[rand]
            prevText = if (progress == 0) context.getString(R.string.praise1, username)
            else context.getString(res, username)
            changeText = false
        }
        return prevText!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // uiProvider and context are replaced on every view creation, so both take the latest
        // parent's context.
        uiProvider = UiProvider(parent.context)
        val intentFilter = IntentFilter()
        context = parent.context
        intentFilter.addAction(STEP_COUNTER_DATA)
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_title, parent, false)
            return TitleHolder(view)
        }
        // Each new step row replaces stepHolder, so the receiver always updates the most recently
        // created row.
        if (viewType ==5) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_step_counter, parent, false)
            stepHolder = StepCounterHolder(view)
            val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent != null && intent.action == STEP_COUNTER_DATA) {
                        // A missing "steps" extra reads as 0, which shows the zero-step picture
                        // and praise1.
                        progress = intent.getIntExtra("steps", 0)
                        val isProgressNeedToReset = intent.getBooleanExtra("resetProgress", false)
                        // Setting prevProgress to 0 makes the next updateStepCounter call pick a
                        // new picture and text.
                        if (isProgressNeedToReset) prevProgress = 0
                        // Any exception thrown while updating is caught and dropped.
                        try {
                            updateStepCounter(stepHolder, progress)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            }
            // The previous receiver is dropped before the new one is registered, so only one stays
            // registered.
            unregisterStepReceiver()
            parent.context.registerReceiver(receiver, intentFilter)
            stepReceiver = receiver
            return stepHolder
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_achiver_intermid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
     when(holder) {
         is ViewHolder  -> {
             val tasks = item.tasks
             val adapter = AchieverDetailsAdapter(object : AchieverDetailsClickListener {
                 override fun onOpenUrl(item: TaskItem.Item, position: Int) {

                 }

                 override fun onDoneClicked(selectedItem: TaskItem.Item, position: Int) {
                     listener.onClickDone(position, selectedItem, item.category)
                 }

                 override fun onItemClicked(item: TaskItem.Item, position: Int) {
                 }
             })

             val todoList =
                 item.tasks.filter {
                     it.state == AchieverState.TODO
                 }.take(item.displayPerItem)

             val waitList = if (todoList.size < item.displayPerItem) {
                 item.tasks.filter {
                     it.state == AchieverState.WAITING
                 }.take(item.displayPerItem - todoList.size)
             } else listOf()

             val todoAndWaitListSize = todoList.size + waitList.size

             val doneList = if (todoAndWaitListSize > 0 && todoAndWaitListSize < item.displayPerItem) {
                 item.tasks.filter {
                     it.state == AchieverState.DONE
                 }.take(item.displayPerItem - todoAndWaitListSize)
             } else listOf()

             val allList = arrayListOf<TaskItem.Item>()

             allList.addAll(todoList)
             allList.addAll(waitList)
             allList.addAll(doneList)

             holder.uiTaskList.adapter = adapter
             // A fresh nested adapter is built on every bind, and its done clicks report the
             // task's position inside the nested list.
             adapter.updateItemsSelectably(allList.toMutableList())

             if (todoAndWaitListSize == 0) {
                 holder.uiGetTomorrow.visibility = View.VISIBLE
                 println("=================Новые задания ждут тебя завтра")
             } else holder.uiGetTomorrow.visibility = View.GONE

             holder.uiTaskList.isNestedScrollingEnabled = false
             holder.uiUntilText.text = "до конца конкурса осталось 2 дня"

             holder.uiShowAll.setOnClickListener { listener.onShowMoreClicked(position, item) }
             with(item.category) {
                 holder.uiCategoryName.text = uiProvider.getString(this)
                 holder.uiRootView.background = uiProvider.getAchieverBackground(this)
                 holder.uiImage.setImageDrawable(uiProvider.getDrawable(this)?.mutate())
             }
         }
         is TitleHolder -> {
             holder.uiShowHistory.setOnClickListener {
                 listener.onShowHistoryClicked()
             }
         }
         is StepCounterHolder -> {
             holder.stepBalloonProgress.isEnabled = false
             holder.stepTigerProgress.isEnabled = false
             holder.stepCounterRating.setOnClickListener {
                 listener.onShowRatingClicked()
             }
             // Any exception from the update is caught and dropped, as in the receiver.
             try {
                 updateStepCounter(holder, progress)
             } catch (e: java.lang.Exception) {
             }
         }
     }
    }

    /** Called again for each new step-counter row, and by the screen when it is destroyed. */
    fun unregisterStepReceiver() {
        // Does nothing when no receiver is held, so context is never read in that case.
        stepReceiver?.let { context.unregisterReceiver(it) }
        stepReceiver = null
    }

    /**
     * Holds the category card's views: its name, background, image, deadline text, "show all" link
     * and nested task list.
     */
    class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val uiTaskList: RecyclerView = view.findViewById(R.id.uiTaskList)
        val uiCategoryName: TextView = view.findViewById(R.id.uiCategoryName)
        val uiUntilText: TextView = view.findViewById(R.id.uiUntilText)
        val uiShowAll: TextView = view.findViewById(R.id.uiShowAll)
        val uiRootView: ConstraintLayout = view.findViewById(R.id.uiRootView)
        val uiImage: ImageView = view.findViewById(R.id.uiImage)
        val uiGetTomorrow: TextView = view.findViewById(R.id.uiGetTomorrow)

    }

    /**
     * Holds the title row, whose history button is wired in onBindViewHolder.
     */
    class TitleHolder (val view: View): RecyclerView.ViewHolder(view) {
        val uiShowHistory: ConstraintLayout = view.findViewById(R.id.uiShowHistory)
    }

    /**
     * Holds the step row's three progress views, the guideline, the count and praise texts, and
     * the rating button.
     */
    class StepCounterHolder (val view: View): RecyclerView.ViewHolder(view) {
        val stepGuideline = view.findViewById<Guideline>(R.id.stepGuideline)
        val stepTigerProgress = view.findViewById<SeekBar>(R.id.stepTigerProgress)
        val stepProgressBar = view.findViewById<ProgressBar>(R.id.stepProgressBar)
        val stepBalloonProgress = view.findViewById<SeekBar>(R.id.stepBalloonProgress)
        val stepBalloonText = view.findViewById<TextView>(R.id.stepBalloonText)
        val stepCounterText = view.findViewById<TextView>(R.id.stepCounterText)
        val stepCounterRating = view.findViewById<ConstraintLayout>(R.id.stepcounter_rating)

    }


}
