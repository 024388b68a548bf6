/*
 * Builds a swipe-to-reveal row on top of FrameLayout. Touch interception decides when a horizontal
 * drag starts, and touch handling then moves the front child's translationX. onInterceptTouchEvent
 * records the down position and starting translation that onTouchEvent later uses, so a drag
 * always continues from where the front was left. On release the front snaps open or closed
 * through open() and close(), which callers may also invoke directly.
 */
package kz.alletia.siriuschat.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Row whose last child (the front) can be dragged to the left to reveal the first child (the
 * back layer, e.g. a delete button). Released past half the back layer's width it stays open,
 * otherwise it closes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false

    /**
     * The front is the topmost child; with fewer than two children there is nothing to slide, and
     * events go to FrameLayout's own handling.
     */
    private val front: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val revealWidth: Float get() = getChildAt(0)?.width?.toFloat() ?: 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startTranslation = front?.translationX ?: 0f
                dragging = false
            }
            // Only horizontal travel beyond the system touch slop counts as a drag, so taps and
            // vertical scrolls still reach the children and the parent list.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                // Stops a scrolling parent from taking the gesture once this row owns it.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Once this returns true the gesture is taken from the children, which receive
        // ACTION_CANCEL, and later events go to onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val front = front ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Claiming the down event is what lets the following move and up events arrive here.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                // The translation is clamped between minus the back layer's width and zero. With a
                // 120 px back layer, starting at -120 and moving 200 px right gives 80, which is
                // clamped to 0.
                front.translationX = (startTranslation + event.x - downX).coerceIn(-revealWidth, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a 120 px back layer the front snaps open when it ends below -60 and closes
                // otherwise.
                if (front.translationX < -revealWidth / 2) open() else close()
                dragging = false
            }
        }
        return true
    }

    fun open() {
        front?.animate()?.translationX(-revealWidth)?.start()
    }

    fun close() {
        front?.animate()?.translationX(0f)?.start()
    }
}
