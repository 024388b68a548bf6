/*
 * Maps category key strings to icons, labels and tinted row backgrounds. getDrawable and getString
 * pick resources directly. The two background methods look up a colour through getAchieverBgColor
 * and apply it to a background shape through setBgTint. Unknown keys fall back to a default
 * resource rather than failing.
 */
package kz.alletia.siriuschat.newui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kz.alletia.siriuschat.newui.R

class UiProvider(val context: Context) {

    /**
     * Unknown keys get the same book icon as SCHOOL.
     */
    fun getDrawable(text: String): Drawable? {
        return when (text) {
            "HOUSEHOLD_CHORES" -> ContextCompat.getDrawable(context, R.drawable.icon_broom)
            "SCHOOL" -> ContextCompat.getDrawable(context, R.drawable.icon_book)
            "SPORT" -> ContextCompat.getDrawable(context, R.drawable.icon_game_soccer)
            else -> ContextCompat.getDrawable(context, R.drawable.icon_book)
        }
    }

    /**
     * Returns a resolved colour int, which setBgTint needs. GREEN and WHITE are keys only this
     * method maps, and any other unknown key gets the SCHOOL colour.
     */
    private fun getAchieverBgColor(text: String): Int {

        return when (text) {
            "HOUSEHOLD_CHORES" ->
                ContextCompat.getColor(context, R.color.light_orange)

            "SCHOOL" ->
                ContextCompat.getColor(context, R.color.light_green)

            "SPORT" -> {
                ContextCompat.getColor(context, R.color.light_blue)
            }

            "GREEN" -> {
                ContextCompat.getColor(context, R.color.green_row_bg)
            }

            "WHITE" -> {
                ContextCompat.getColor(context, R.color.white)
            }

            else -> ContextCompat.getColor(context, R.color.light_green)
        }
    }

    /**
     * History has a label here but no icon or colour of its own; unknown keys get the child label.
     */
    fun getString(text: String): String {
        return when (text) {
            "HOUSEHOLD_CHORES" ->
                context.getString(R.string.house)

            "SCHOOL" ->
                context.getString(R.string.school)

            "History" ->
                context.getString(R.string.history_of_deeds)


            "SPORT" -> {
                context.getString(R.string.sport)
            }

           else -> {
               context.getString(R.string.child)
           }
        }
    }

    /**
     * tintColor must be a resolved colour int, as returned by getColor, not a resource id.
     * mutate() keeps the tint from spreading to other users of the same drawable. Returns null if
     * the drawable can't be loaded.
     */
    private fun setBgTint(tintColor: Int, bgResource: Int): Drawable? {
        val unwrappedDrawable: Drawable? =
            AppCompatResources.getDrawable(context, bgResource)?.mutate()
        // Without a drawable there is nothing to tint, so null reaches the caller.
        if (unwrappedDrawable == null)
            return null
        // DrawableCompat.wrap lets setTint work on older platform versions; the later mutate calls
        // have no further effect once the drawable is mutable.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(unwrappedDrawable).mutate()
        DrawableCompat.setTint(
            wrappedDrawable.mutate(),
            tintColor
        )
        return wrappedDrawable.mutate()
    }

    /**
     * For example, SPORT gives bg_row_rect tinted light_blue, and an unknown key gives it tinted
     * light_green.
     */
    fun getAchieverBackground(text: String): Drawable? {
         return setBgTint(getAchieverBgColor(text), R.drawable.bg_row_rect)
    }

    /**
     * Uses the same colour key as getAchieverBackground but tints the inner white shape instead.
     */
    fun getAchieverItemInside(text: String): Drawable? {
        return setBgTint(getAchieverBgColor(text), R.drawable.bg_row_back_white)
    }


}
