/*
 * Maps task category keys and achievement types to icons, labels and background drawables,
 * resolving each one through the held Context. Category keys are matched as exact, case-sensitive
 * strings, and any key that matches no branch falls to a default branch. The background methods
 * call mutate() before tinting, so each tint stays on that drawable instance and does not spread
 * to other users of the same resource.
 */
package kz.alletia.siriuschat.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.view.entity.enums.AchieverType

/**
 * Every resource lookup goes through this Context, so drawables and strings resolve with its theme
 * and configuration.
 */
class UiProvider(
    val context: Context
) {

    /**
     * Returns a task icon for a category key. Keys are case-sensitive: "sport" matches no branch
     * and gets the household icon from the else branch.
     */
    fun getDrawable(text: String): Drawable? {
        return when(text) {
            "HOUSEHOLD_CHORES" -> ContextCompat.getDrawable(context, R.drawable.task_logo_home)
            "PARENT" -> ContextCompat.getDrawable(context, R.drawable.task_logo_sport)
            "SCHOOL" -> ContextCompat.getDrawable(context, R.drawable.task_logo_study)
            "SPORT" -> ContextCompat.getDrawable(context, R.drawable.task_logo_sport)
            else -> ContextCompat.getDrawable(context, R.drawable.task_logo_home)
        }
    }
    /**
     * The when has no else branch and is used as an expression, so it must cover every
     * AchieverType constant; adding a constant breaks compilation until a branch is added here.
     */
    fun getDrawableAchiever(category: AchieverType): Drawable? {
        return when(category) {
            AchieverType.MIND -> ContextCompat.getDrawable(context, R.drawable.achieve_mind)
            AchieverType.FIRE-> ContextCompat.getDrawable(context, R.drawable.achieve_fire)
            AchieverType.STRENGTH -> ContextCompat.getDrawable(context, R.drawable.achieve_strength)
            AchieverType.COSMO -> ContextCompat.getDrawable(context, R.drawable.achieve_cosmo)
        }
    }

    /**
     * Besides the four category keys, this also accepts "History"; any other key yields the
     * R.string.child text.
     */
    fun getString(text: String): String {
        return when(text) {
            "SPORT" -> context.getString(R.string.sport)
            "PARENT" -> context.getString(R.string.parent_tasks_tg2)
            "SCHOOL" -> context.getString(R.string.school)
            "HOUSEHOLD_CHORES" -> context.getString(R.string.house)
            "History" -> context.getString(R.string.history_of_deeds)
            else -> context.getString(R.string.child)
        }
    }

    /**
     * Loads bgResource, mutates and wraps it, then applies colorResource as the tint. If the
     * drawable cannot be loaded, ?.let skips the tinting and null is returned.
     */
    private fun setBgTint(colorResource: Int, bgResource: Int): Drawable? {
        return AppCompatResources.getDrawable(context, bgResource)?.mutate()?.let {
            DrawableCompat.wrap(it).mutate().apply {
                DrawableCompat.setTint(this.mutate(), colorResource)
            }.mutate()
        }
    }


    /**
     * Each call loads and mutates a fresh instance. Unmatched keys get the green background, the
     * same as SCHOOL, and the nullable result is passed back unchanged.
     */
    fun getFullTaskBackground(text: String): Drawable? {
        return when(text) {
            "HOUSEHOLD_CHORES" ->  AppCompatResources.getDrawable(context,  R.drawable.task_full_background_red)?.mutate()
            "PARENT"  ->  AppCompatResources.getDrawable(context,  R.drawable.task_full_background_yellow)?.mutate()
            "SCHOOL" ->  AppCompatResources.getDrawable(context,  R.drawable.task_full_background_green)?.mutate()
            "SPORT" ->  AppCompatResources.getDrawable(context,  R.drawable.task_full_background_blue)?.mutate()
            else ->  AppCompatResources.getDrawable(context,  R.drawable.task_full_background_green)?.mutate()
        }
    }

    /**
     * The non-null return type is enforced by !!, so a resource that fails to load throws
     * NullPointerException instead of returning null. The apply is not a safe call, so its
     * receiver may be null, which is why it uses this?. inside. Every key uses the same shape and
     * differs only in tint; unknown keys are tinted green like SCHOOL.
     */
    fun getTaskTitleBackground(text: String): Drawable {
        return when(text) {
            "HOUSEHOLD_CHORES" -> AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_409__1_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowPink)) }!!
            "PARENT"  ->  AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_409__1_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowYellow)) }!!
            "SCHOOL" ->  AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_409__1_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowGreen)) }!!
            "SPORT" ->  AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_409__1_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowLightBlue)) }!!
            else ->  AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_409__1_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowGreen)) }!!
        }
    }

    /**
     * Works like getTaskTitleBackground, but the else branch uses a different shape resource
     * (ic_rectangle_74__2_) from the four named keys, tinted green.
     */
    fun getTaskItemBackground(text: String): Drawable {
        return when(text) {
            "HOUSEHOLD_CHORES" -> AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_74__3_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowPink)) }!!
            "PARENT"  -> AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_74__3_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowYellow)) }!!
            "SCHOOL"  -> AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_74__3_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowGreen)) }!!
            "SPORT"  -> AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_74__3_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowLightBlue)) }!!
            else  -> AppCompatResources.getDrawable(context,  R.drawable.ic_rectangle_74__2_)
                ?.mutate()
                .apply { this?.setTint(ContextCompat.getColor(context, R.color.tigrowGreen)) }!!
        }
    }
}
