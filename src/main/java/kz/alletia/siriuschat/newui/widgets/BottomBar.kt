/*
 * Builds a three-item bottom bar by inflating a container layout and adding three copies of one
 * item layout to it. A tap on an item hides the labels and indicators of the other items and tints
 * their icons gray. It then shows the tapped item's label and indicator, tints its icon orange and
 * reports its index as a string to the listener. The listener can be set directly or through
 * setBottomBarListener; taps made before that are still styled but not reported.
 */
package kz.alletia.siriuschat.newui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kz.alletia.siriuschat.newui.R

class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: BottomBarListener? = null
    var viewItems: List<View>
    /**
     * Must match the three items built in init, because clearAllViewExceptOne indexes viewItems
     * from 0 until this count.
     */
    val numberOfItems = 3

    interface BottomBarListener {
        fun onItemSelected(itemTitle: String)
    }

    init {
        var view = LayoutInflater.from(context).inflate(R.layout.widget_bottom_bar, this, true)
        // Each item is added by hand: inflating with attach set would return the container, not the item.
        val items = view.findViewById<ViewGroup>(R.id.uiRootView)
        var bottomBarItem1 = LayoutInflater.from(context).inflate(R.layout.widget_bottom_bar_item, items, false).also { items.addView(it) }
        var bottomBarItem2 = LayoutInflater.from(context).inflate(R.layout.widget_bottom_bar_item, items, false).also { items.addView(it) }
        var bottomBarItem3 = LayoutInflater.from(context).inflate(R.layout.widget_bottom_bar_item, items, false).also { items.addView(it) }

        viewItems = listOf(bottomBarItem1, bottomBarItem2, bottomBarItem3)

        // Each item's tag holds its index
        for (i in 0 until numberOfItems) {
            viewItems[i].tag = i
        }

        viewItems.forEach { widgetBottomBarItem ->
            widgetBottomBarItem.findViewById<LinearLayout>(R.id.uiItem).setOnClickListener { view ->
                clearAllViewExceptOne(widgetBottomBarItem.tag.toString().toInt())
                widgetBottomBarItem.findViewById<TextView>(R.id.uiText).visibility = VISIBLE
                val drawable = widgetBottomBarItem.findViewById<ImageView>(R.id.uiIcon).drawable
                DrawableCompat.setTint(
                    drawable,
                    ContextCompat.getColor(context, R.color.colorOrange)
                )
                widgetBottomBarItem.findViewById<ImageView>(R.id.uiIndicator).visibility = VISIBLE
                // The index is passed as text, so a tap on the first item reports "0".
                listener?.onItemSelected(widgetBottomBarItem.tag.toString())
                requestLayout()
                view.invalidate()
            }
        }
    }

    /**
     * Resets every item whose index differs from the argument; an index outside 0..2 resets all
     * three.
     */
    fun clearAllViewExceptOne(viewNotToClear: Int) {
        for (i in 0 until numberOfItems) {
            if (i != viewNotToClear) {
                viewItems[i].findViewById<TextView>(R.id.uiText).visibility = GONE
                val drawable = viewItems[i].findViewById<ImageView>(R.id.uiIcon).drawable
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.gray))
                viewItems[i].findViewById<ImageView>(R.id.uiIndicator).visibility = GONE
            }
        }
    }

    fun setBottomBarListener(listener: BottomBarListener) {
        this.listener = listener
    }
}
