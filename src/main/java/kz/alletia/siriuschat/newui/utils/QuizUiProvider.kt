/*
 * Maps season state, subject keys, rating places and answer owners to drawables and color ints,
 * all loaded through the held Context. Most methods return a resource as is. getQuizBackGround
 * instead tints one shared task background with the color that getQuizBgColor picks for the key,
 * passing it through setBgTint, except for the "MY" key, which gets its own drawable. Every lookup
 * matches exact, case-sensitive strings or ints and falls back to a default for any other value.
 */
package kz.alletia.siriuschat.newui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kz.alletia.siriuschat.newui.R

class QuizUiProvider(val context: Context) {
    fun getDrawableBackground(seasonEnded: Boolean): Drawable?{
        return if(seasonEnded)
            ContextCompat.getDrawable(context, R.drawable.quiz_rating_recycler)
        else
            ContextCompat.getDrawable(context, R.drawable.quiz_rating_recycler)
    }
    fun getDrawableBackgroundPlace(seasonEnded: Boolean): Drawable?{
        return if(seasonEnded)
            ContextCompat.getDrawable(context, R.drawable.quiz_place_rect)
        else
            ContextCompat.getDrawable(context, R.drawable.quiz_place_rect)
    }

    fun getDrawableBackgroundQuiz(seasonEnded: Boolean): Drawable?{
        return if(seasonEnded)
            ContextCompat.getDrawable(context, R.drawable.quiz_rect_quiz_ended)
        else
            ContextCompat.getDrawable(context, R.drawable.quiz_rect)
    }

    /**
     * Only MATH, LOGIC, ENGLISH and ANIMALWORLD are matched; any other key falls to the book logo.
     */
    fun getDrawable(text: String): Drawable? {

        return when (text) {
            "MATH" -> {
                ContextCompat.getDrawable(context, R.drawable.quiz_task_logo_math)
            }

            "LOGIC" -> {
                ContextCompat.getDrawable(context, R.drawable.quiz_task_logo_math)
            }

            "ENGLISH" -> {
                ContextCompat.getDrawable(context, R.drawable.quiz_task_logo_book)
            }

            "ANIMALWORLD" -> {
                ContextCompat.getDrawable(context, R.drawable.quiz_task_logo_math)
            }

            else -> {
                ContextCompat.getDrawable(context, R.drawable.quiz_task_logo_book)
            }
        }
    }

    /**
     * Unlisted keys fall back to quiz_blue, the same as MATH. MY_INCOMPLETE has a color here but
     * no logo of its own in getDrawable.
     */
    private fun getQuizBgColor(text: String): Int {
        return when (text) {
            "MATH" -> {
                ContextCompat.getColor(context, R.color.quiz_blue)
            }

            "LOGIC" -> {
                ContextCompat.getColor(context, R.color.quiz_green)
            }

            "ENGLISH" -> {
                ContextCompat.getColor(context, R.color.quiz_orange)
            }

            "ANIMALWORLD" -> {
                ContextCompat.getColor(context, R.color.quiz_yellow)
            }

            "MY_INCOMPLETE" -> {
                ContextCompat.getColor(context, R.color.quiz_incomplete)
            }

            else -> {
                ContextCompat.getColor(context, R.color.quiz_blue)
            }
        }
    }


    /**
     * Place 0 gets its own color and 1 to 3 get distinct rating colors. Any other value, negative
     * ones included, gets quiz_rating_other.
     */
    fun getPlaceTextColor(place: Int): Int{
        return if(place == 0){
            ContextCompat.getColor(context, R.color.quiz_my_name)
        }else if(place == 1){
            ContextCompat.getColor(context, R.color.quiz_rating_yellow)
        }else if(place == 2){
            ContextCompat.getColor(context, R.color.quiz_rating_blue)
        }else if(place == 3){
            ContextCompat.getColor(context, R.color.quiz_rating_orange)
        }else
            ContextCompat.getColor(context, R.color.quiz_rating_other)
    }

    /**
     * tintColor must be a resolved color int, as getQuizBgColor returns, not a resource ID.
     * Returns null if the background cannot be loaded.
     */
    private fun setBgTint(tintColor: Int, bgResource: Int): Drawable? {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        val drawable = AppCompatResources.getDrawable(context, bgResource)?.mutate()
        var drawableTint: Drawable? = null

        if (drawable != null) {
            // Wrapping lets DrawableCompat.setTint work on API levels where Drawable has no native
            // tint support.
            drawableTint = DrawableCompat
                .wrap(drawable).mutate()

            DrawableCompat.setTint(
                drawableTint.mutate(),
                tintColor
            )

            drawableTint = drawableTint.mutate()
        }
        return drawableTint
    }

    /**
     * 1 selects quiz_my_answer, 2 selects quiz_enemy_answer, and any other value selects
     * quiz_choice.
     */
    fun getAnswerBackground(answerOwner: Int): Drawable? {
        return  if(answerOwner == 1)
            ContextCompat.getDrawable(context, R.drawable.quiz_my_answer)
        else if(answerOwner == 2)
            ContextCompat.getDrawable(context, R.drawable.quiz_enemy_answer)
        else
            ContextCompat.getDrawable(context, R.drawable.quiz_choice)
    }

    /**
     * For example, "LOGIC" yields quiz_task_bg tinted quiz_green and an unknown key yields it
     * tinted quiz_blue, while "MY" skips tinting.
     */
    fun getQuizBackGround(text: String): Drawable? {
        return when(text){
            "MY" -> ContextCompat.getDrawable(context, R.drawable.quiz_my_task_bg)
            else -> setBgTint(
                getQuizBgColor(text),
                R.drawable.quiz_task_bg
            )
        }
    }
}
