/*
 * Shows quizzes from BaseAdapter's items as RecyclerView rows and passes row taps to the
 * QuizAdapterClickListener given to the constructor. onCreateViewHolder inflates adapter_quiz and
 * stores the parent's context and a QuizUiProvider built from it. onBindViewHolder reads both for
 * drawables, backgrounds and strings, so binding depends on a holder having been created first.
 * Binding fills a row from one QuizItem and uses the item's name to choose drawables and which
 * action buttons show. It also keeps a local like count in the row's text without changing the
 * item.
 */
package kz.alletia.siriuschat.newui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.QuizItem
import kz.alletia.siriuschat.newui.fragment.FragmentsChangeListener
import kz.alletia.siriuschat.newui.utils.QuizUiProvider
import kz.alletia.siriuschat.newui.utils.QuizUtils

class QuizAdapter(val listener: QuizAdapterClickListener) :
    BaseAdapter<QuizItem>() {

    /**
     * Rebuilt on every onCreateViewHolder call; reading it before the first holder is created
     * throws, since it is lateinit.
     */
    lateinit var uiProvider: QuizUiProvider
    lateinit var context: Context
    var listenerToMain: FragmentsChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        uiProvider = QuizUiProvider(parent.context)
        context = parent.context // получение контекста
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_quiz, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ViewHolder) {
            val name = item.name
            // mutate() gives this row its own drawable state, so changes to it don't reach other
            // users of the same drawable.
            holder.uiImage.setImageDrawable(uiProvider.getDrawable(name)?.mutate())
            holder.uiDiscipline.text = item.descr // получение описания викторины
            holder.uiLikeRatingText.text = item.likeRating.toString() // получение рейтинга лайка
            // uiColor and uiButtonPlay look up the same view, so this background and the play
            // click listener below sit on one layout.
            holder.uiColor.background = uiProvider.getQuizBackGround(name)
            holder.uiGamePlayed.text = "Сыграло " + item.played.toString() // получение кол-ва игроков, которые играли в викторины
            // performClick flips the ToggleButton and so runs the checked-change listener below,
            // letting the larger area act as the like button.
            holder.uiLikeRatingClickableArea.setOnClickListener() {
                holder.uiLikeRatingButton.performClick()
            }

            holder.uiReward.text = item.winnerScore.toString() + " " + context.getString(R.string.for_victory)
            // The listener of the row bound before goes first, so restoring this row's like shows
            // no animation and leaves the count unchanged.
            holder.uiLikeRatingButton.setOnCheckedChangeListener(null)
            holder.uiLikeRatingButton.isChecked = item.likedByMe
            // The shown count comes from likeRating and likedByMe, which stay as loaded. With
            // likeRating 5 and likedByMe false, checking shows 6 and unchecking shows 5. With
            // likedByMe true, 5 already counts this user, so unchecking shows 4 and checking shows
            // 5.
            holder.uiLikeRatingButton.setOnCheckedChangeListener {_, isLiked ->
                if (isLiked) {
                    holder.uiLikeRatingImage.visibility = View.VISIBLE
                    // Over one second the image turns a full circle, fades to transparent and
                    // rises 200 pixels, then is hidden by the end action.
                    holder.uiLikeRatingImage.animate()
                        .setDuration(1000)
                        .rotation(360f)
                        .alphaBy(1f * -1)
                        .setInterpolator(DecelerateInterpolator(1.5f))
                        .translationY(-200f)
                        .withEndAction {
                            holder.uiLikeRatingImage.visibility = View.GONE
                        }
                    if (item.likedByMe) {
                        holder.uiLikeRatingText.text = item.likeRating.toString()
                    } else {
                        holder.uiLikeRatingText.text = (item.likeRating + 1).toString()
                    }
                }
                if (!isLiked) {
                    holder.uiLikeRatingImage.visibility = View.GONE
                    // A cancelled animation skips its end action, so the image is hidden directly
                    // and alpha, rotation and translation are reset for the next like.
                    holder.uiLikeRatingImage.animate().cancel()
                    holder.uiLikeRatingImage.alpha = 1f
                    holder.uiLikeRatingImage.rotation = 0f
                    holder.uiLikeRatingImage.translationY = 0f
                    if (item.likedByMe) {
                        holder.uiLikeRatingText.text = (item.likeRating - 1).toString()
                    } else {
                        holder.uiLikeRatingText.text = item.likeRating.toString()
                    }
                }


            }

            // These lambdas capture the position and item of this bind.
            holder.buttonWarn.setOnClickListener() {
                listener.onClickWarnQuiz(
                    position,
                    item,
                    item.name
                )
            }

            holder.uiButtonPlay.setOnClickListener() {
                listener.onClickStartQuiz(
                    position,
                    item,
                    item.name
                )
            }

            // Only "MY" and "MY_INCOMPLETE" change the warn, edit and delete buttons; for other
            // names they keep whatever visibility they already have.
            if (name == "MY") {
                holder.buttonWarn.visibility = View.GONE
                holder.buttonEdit.visibility = View.VISIBLE
                holder.buttonDelete.visibility = View.VISIBLE
                holder.buttonEdit.setOnClickListener() {
                    listener.onClickEditQuiz(
                        position,
                        item,
                        item.name
                    )
                }
                holder.buttonDelete.setOnClickListener() {
                    listener.onClickDeleteQuiz(
                        position,
                        item,
                        item.name
                    )
                }
            }

            if (name == "MY_INCOMPLETE") {
                // Must come after setOnClickListener above, which makes the view clickable;
                // setting false afterwards blocks taps on the play area.
                holder.uiButtonPlay.isClickable = false
                holder.buttonWarn.visibility = View.GONE
                holder.buttonEdit.visibility = View.VISIBLE
                holder.buttonDelete.visibility = View.VISIBLE
                // The image comes from the item's base64 logo at half opacity, and the rating,
                // like and played-count views are hidden while the reward line becomes gray 12sp
                // status text.
                holder.uiImage.setImageBitmap(QuizUtils(context).decodeImageBase64(item.logo))
                holder.uiImage.alpha = 0.5f
                holder.uiRatingBag.visibility = View.GONE
                holder.uiReward.setTextColor(Color.parseColor("#6E7C8A"))
                holder.uiReward.text = "Создание незавершено"
                holder.uiReward.typeface = Typeface.DEFAULT
                holder.uiReward.textSize = 12f
                holder.uiLikeRatingText.visibility = View.GONE
                holder.uiLikeRatingButton.visibility = View.GONE
                holder.uiGamePlayed.visibility = View.GONE

                holder.buttonEdit.setOnClickListener() {
                    listener.onClickEditQuiz(
                        position,
                        item,
                        item.name
                    )
                }
                holder.buttonDelete.setOnClickListener() {
                    listener.onClickDeleteQuiz(
                        position,
                        item,
                        item.name
                    )
                }
            }



        }
    }

    /**
     * Each position becomes its own view type, and RecyclerView pools holders by type, so a holder
     * is only rebound to the position it was created for.
     */
    override fun getItemViewType(position: Int) = position

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val uiImage: ImageView = view.findViewById(R.id.uiQuizLogo)
        val uiDiscipline: TextView = view.findViewById(R.id.textDiscipline)
        val uiColor: ConstraintLayout = view.findViewById(R.id.uiQuizTask)
        val uiReward: TextView = view.findViewById(R.id.textReward)
        val uiButtonPlay: ConstraintLayout = view.findViewById(R.id.uiQuizTask)
        val buttonWarn: Button = view.findViewById(R.id.buttonWarn)
        val buttonEdit: Button = view.findViewById(R.id.buttonEdit)
        val buttonDelete: Button = view.findViewById(R.id.buttonDelete)
        val uiRatingBag: ImageView = view.findViewById(R.id.uiQuizRatingBag)
        /**
         * The ToggleButton holding the like state is found by id uiLikeRatingImage, while the
         * field uiLikeRatingImage is the separate image that plays the animation.
         */
        val uiLikeRatingButton: ToggleButton = view.findViewById(R.id.uiLikeRatingImage)
        val uiLikeRatingClickableArea: ConstraintLayout = view.findViewById(R.id.uiLikeRatingClickableArea)
        val uiLikeRatingText: TextView = view.findViewById(R.id.uiLikeRatingText)
        val uiGamePlayed: TextView = view.findViewById(R.id.uiGamePlayed)
        val uiLikeRatingImage: ImageView = view.findViewById(R.id.uiLikeRatingImageTrans)

    }
}
