/*
 * A two-button bottom navigation bar that reports the tapped tab to a listener. It tints the
 * chosen tab's icon orange and the other one gray. Creator starts highlighted, and each tap
 * retints at once. setCurrentTab lets the host change or clear the highlight without a tap.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.WidgetBottomBarBinding
import kz.alletia.siriuschat.view.entity.enums.FragmentType

class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var binding: WidgetBottomBarBinding
    /**
     * Optional; with none set, taps still retint the icons but nothing is notified.
     */
    var listener: BottomBarListener? = null

    init {
        binding = WidgetBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

        // The starting tints match tab 0 of setCurrentTab.
        DrawableCompat.setTint(binding.bottomBarButtonCreatorIcon.drawable, ContextCompat.getColor(context, R.color.tigrowOrange))
        DrawableCompat.setTint(binding.bottomBarButtonDreamerIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))


        binding.bottomBarButtonCreator.setOnClickListener {
            listener?.onItemSelected(FragmentType.Creator)

            DrawableCompat.setTint(binding.bottomBarButtonCreatorIcon.drawable, ContextCompat.getColor(context, R.color.tigrowOrange))
            DrawableCompat.setTint(binding.bottomBarButtonDreamerIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))
        }
        binding.bottomBarButtonDreamer.setOnClickListener {
            listener?.onItemSelected(FragmentType.Dreamer)

            DrawableCompat.setTint(binding.bottomBarButtonCreatorIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))
            DrawableCompat.setTint(binding.bottomBarButtonDreamerIcon.drawable, ContextCompat.getColor(context, R.color.tigrowOrange))
        }
    }

    // 0 highlights Creator, 1 highlights Dreamer, -1 clears both
    fun setCurrentTab(tab: Int) {
        // Values other than 0, 1 and -1 leave both tints unchanged.
        when (tab) {
            0 -> {
                DrawableCompat.setTint(binding.bottomBarButtonCreatorIcon.drawable, ContextCompat.getColor(context, R.color.tigrowOrange))
                DrawableCompat.setTint(binding.bottomBarButtonDreamerIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))
            }
            1 -> {
                DrawableCompat.setTint(binding.bottomBarButtonCreatorIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))
                DrawableCompat.setTint(binding.bottomBarButtonDreamerIcon.drawable, ContextCompat.getColor(context, R.color.tigrowOrange))
            }
            -1 -> {
                DrawableCompat.setTint(binding.bottomBarButtonCreatorIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))
                DrawableCompat.setTint(binding.bottomBarButtonDreamerIcon.drawable, ContextCompat.getColor(context, R.color.tigrowGray))
            }
        }
    }

    /**
     * Receives Creator or Dreamer once per button tap, including repeat taps on the tab that is
     * already highlighted.
     */
    interface BottomBarListener {
        fun onItemSelected(fragmentType: FragmentType)
    }
}
