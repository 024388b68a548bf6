/*
 * Implements a four-tab bottom bar that inflates its own layout, highlights one tab at a time, and
 * reports taps to an optional listener. Each tab has a container, a text view, an icon and an
 * indicator. The selected tab shows its text and indicator and gets an orange-tinted icon, while
 * every other tab hides its text and indicator (GONE) and gets a gray icon. Tapping a tab first
 * passes a fixed title string to the listener and then repaints the bar; setCurrentTab repaints by
 * index without notifying anyone. No selected-index field is kept, so the views' visibility and
 * tint are the only record of the current tab.
 */
package kz.alletia.siriuschat.newui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kz.alletia.siriuschat.newui.R

class BottomBar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Each of these getters calls findViewById on every access rather than caching the result, so
     * every read walks the hierarchy again. All sixteen ids must exist in widget_bottom_bar2,
     * because the getters promise non-null views.
     */
    private val uiItem1: View get() = findViewById(R.id.uiItem1)
    private val uiItem1Text: View get() = findViewById(R.id.uiItem1Text)
    private val uiItem1Icon: ImageView get() = findViewById(R.id.uiItem1Icon)
    private val uiItem1Indicator: View get() = findViewById(R.id.uiItem1Indicator)
    private val uiItem2: View get() = findViewById(R.id.uiItem2)
    private val uiItem2Text: View get() = findViewById(R.id.uiItem2Text)
    private val uiItem2Icon: ImageView get() = findViewById(R.id.uiItem2Icon)
    private val uiItem2Indicator: View get() = findViewById(R.id.uiItem2Indicator)
    private val uiItem3: View get() = findViewById(R.id.uiItem3)
    private val uiItem3Text: View get() = findViewById(R.id.uiItem3Text)
    private val uiItem3Icon: ImageView get() = findViewById(R.id.uiItem3Icon)
    private val uiItem3Indicator: View get() = findViewById(R.id.uiItem3Indicator)
    private val uiItem4: View get() = findViewById(R.id.uiItem4)
    private val uiItem4Text: View get() = findViewById(R.id.uiItem4Text)
    private val uiItem4Icon: ImageView get() = findViewById(R.id.uiItem4Icon)
    private val uiItem4Indicator: View get() = findViewById(R.id.uiItem4Indicator)
    init {
        // Attaching to this view (attachToRoot = true) is what lets the uiItem* lookups find
        // children of this bar. It must run before any of them are touched below.
        LayoutInflater.from(context).inflate(R.layout.widget_bottom_bar2,this,true)

        // The initial state highlights the first tab, matching setCurrentTab(0). It is set here,
        // before any listener can be assigned, so no callback fires for it.
        uiItem1Text.visibility = View.VISIBLE
        DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
        uiItem1Indicator.visibility = View.VISIBLE

        uiItem2Text.visibility = View.GONE
        DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
        uiItem2Indicator.visibility = View.GONE

        uiItem3Text.visibility = View.GONE
        DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
        uiItem3Indicator.visibility = View.GONE

        uiItem4Text.visibility = View.GONE
        DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
        uiItem4Indicator.visibility = View.GONE

        // Each click handler notifies the listener before repainting. During the callback the bar
        // therefore still shows the previous tab. If the listener calls setCurrentTab during that
        // callback, the repaint that follows overwrites it. For example, a tap on uiItem3 whose
        // listener calls setCurrentTab(0) still ends with uiItem3 highlighted.
        uiItem1.setOnClickListener {
            // The safe call skips the callback while no listener is set, but the visual update
            // below still runs.
            listener?.onItemSelected("Achiever")

            uiItem1Text.visibility = View.VISIBLE
            DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
            uiItem1Indicator.visibility = View.VISIBLE

            uiItem2Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem2Indicator.visibility = View.GONE

            uiItem3Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem3Indicator.visibility = View.GONE

            uiItem4Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem4Indicator.visibility = View.GONE
        }

        // The second tab sends "Creator" and produces the same visual state as setCurrentTab(1).
        uiItem2.setOnClickListener {
            listener?.onItemSelected("Creator")

            uiItem1Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem1Indicator.visibility = View.GONE

            uiItem2Text.visibility = View.VISIBLE
            DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
            uiItem2Indicator.visibility = View.VISIBLE

            uiItem3Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem3Indicator.visibility = View.GONE

            uiItem4Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem4Indicator.visibility = View.GONE

        }

        // The third tab sends "Dreamer" and produces the same visual state as setCurrentTab(2).
        uiItem3.setOnClickListener {
            listener?.onItemSelected("Dreamer")

            uiItem1Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem1Indicator.visibility = View.GONE

            uiItem2Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem2Indicator.visibility = View.GONE

            uiItem3Text.visibility = View.VISIBLE
            DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
            uiItem3Indicator.visibility = View.VISIBLE

            uiItem4Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem4Indicator.visibility = View.GONE
        }

        // The fourth tab sends "Quiz" and produces the same visual state as setCurrentTab(3).
        uiItem4.setOnClickListener {
            listener?.onItemSelected("Quiz")

            uiItem1Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem1Indicator.visibility = View.GONE

            uiItem2Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem2Indicator.visibility = View.GONE

            uiItem3Text.visibility = View.GONE
            DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
            uiItem3Indicator.visibility = View.GONE

            uiItem4Text.visibility = View.VISIBLE
            DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
            uiItem4Indicator.visibility = View.VISIBLE
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this assignment to
     * null runs after the init block above. The click lambdas read listener only when a tap
     * happens, so they see whatever value was assigned later. Any value assigned to listener
     * inside init would be reset to null here.
     */
    var listener : BottomBarListener? = null

    /**
     * Callers receive the selected tab only as one of the four fixed strings "Achiever",
     * "Creator", "Dreamer" or "Quiz", never as an index.
     */
    interface BottomBarListener {
        fun onItemSelected(itemTitle: String)
    }

    /**
     * This method maps a zero-based index to a tab: 0 to uiItem1, 1 to uiItem2, 2 to uiItem3 and 3
     * to uiItem4. It never calls the listener, so the host can sync the bar with its own
     * navigation without getting a selection event back. Any other value, such as -1 or 4, matches
     * no branch and leaves the bar as it was.
     */
    fun setCurrentTab(tab: Int) {
        when(tab) {
            // Index 0 highlights uiItem1 and grays the other three, the same state the constructor
            // sets.
            0 -> {
                uiItem1Text.visibility = View.VISIBLE
                DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
                uiItem1Indicator.visibility = View.VISIBLE

                uiItem2Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem2Indicator.visibility = View.GONE

                uiItem3Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem3Indicator.visibility = View.GONE

                uiItem4Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem4Indicator.visibility = View.GONE
            }
            // Index 1 highlights uiItem2 and grays the rest, matching a tap on uiItem2 minus the
            // "Creator" callback.
            1 -> {
                uiItem1Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem1Indicator.visibility = View.GONE

                uiItem2Text.visibility = View.VISIBLE
                DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
                uiItem2Indicator.visibility = View.VISIBLE

                uiItem3Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem3Indicator.visibility = View.GONE

                uiItem4Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem4Indicator.visibility = View.GONE
            }
            // Index 2 highlights uiItem3 and grays the rest, matching a tap on uiItem3 minus the
            // "Dreamer" callback.
            2 -> {
                uiItem1Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem1Indicator.visibility = View.GONE

                uiItem2Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem2Indicator.visibility = View.GONE

                uiItem3Text.visibility = View.VISIBLE
                DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
                uiItem3Indicator.visibility = View.VISIBLE

                uiItem4Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem4Indicator.visibility = View.GONE
            }
            // Index 3 highlights uiItem4 and grays the rest, matching a tap on uiItem4 minus the
            // "Quiz" callback. A fifth tab would need a new branch here, a new click handler, and
            // a new block in every existing branch and handler.
            3 -> {
                uiItem1Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem1Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem1Indicator.visibility = View.GONE

                uiItem2Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem2Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem2Indicator.visibility = View.GONE

                uiItem3Text.visibility = View.GONE
                DrawableCompat.setTint(uiItem3Icon.drawable, ContextCompat.getColor(context, R.color.gray))
                uiItem3Indicator.visibility = View.GONE

                uiItem4Text.visibility = View.VISIBLE
                DrawableCompat.setTint(uiItem4Icon.drawable, ContextCompat.getColor(context, R.color.colorOrange))
                uiItem4Indicator.visibility = View.VISIBLE
            }
        }
    }

}
