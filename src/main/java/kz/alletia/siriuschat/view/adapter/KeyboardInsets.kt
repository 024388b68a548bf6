/*
 * Keeps the activity's root content view sized to the visible part of the window, for example
 * above the soft keyboard. After addListener, each global layout pass reads the visible display
 * frame. When the frame's bottom edge has moved, the root's height is set to that value and the
 * root is laid out again. removeListener detaches the same listener instance.
 */
package kz.alletia.siriuschat.view.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class KeyboardInsets(activity: Activity) {

    /**
     * android.R.id.content must hold a child whose layout params are FrameLayout.LayoutParams, or
     * construction throws ClassCastException.
     */
    private val contentContainer: ViewGroup =
        activity.findViewById<View>(android.R.id.content) as ViewGroup
    private val rootView: View = contentContainer.getChildAt(0)
    private val rootViewLayout: FrameLayout.LayoutParams =
        rootView.layoutParams as FrameLayout.LayoutParams
    private val viewTreeObserver: ViewTreeObserver = rootView.viewTreeObserver
    private val listener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }
    private val contentAreaOfWindowBounds = Rect()
    /**
     * Holds the last value applied. It starts at 0, so the first check resizes unless the measured
     * value is 0.
     */
    private var usableHeightPrevious = 0

    fun addListener() {
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun removeListener() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    private fun possiblyResizeChildOfContent() {
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)

        val usableHeightNow = contentAreaOfWindowBounds.bottom
        // Skipping unchanged values keeps requestLayout from starting layout passes that would
        // call this listener again with the same result.
        if (usableHeightNow != usableHeightPrevious) {
            rootViewLayout.height = usableHeightNow
            rootView.layout(
                contentAreaOfWindowBounds.left, contentAreaOfWindowBounds.top,
                contentAreaOfWindowBounds.right, contentAreaOfWindowBounds.bottom
            )
            rootView.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * Resizes by frame height (bottom minus top) and stores that value in the shared
     * usableHeightPrevious. Example: top 80 and bottom 1200 give height 1120, and the method
     * returns 80.
     */
    fun possiblyResizeChildOfContentSize(): Int {
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)

        val resultHeight = contentAreaOfWindowBounds.height()
        val usableHeightNow = contentAreaOfWindowBounds.bottom
        if (resultHeight != usableHeightPrevious) {
            rootViewLayout.height = resultHeight
            rootView.layout(
                contentAreaOfWindowBounds.left, contentAreaOfWindowBounds.top,
                contentAreaOfWindowBounds.right, contentAreaOfWindowBounds.bottom
            )
            rootView.requestLayout()
            usableHeightPrevious = resultHeight
        }

        return usableHeightNow - resultHeight
    }
}
