package kz.alletia.siriuschat.newui.fragment

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A Scroller whose scrolls all take the fixed duration, whatever duration the ViewPager asks for.
 */
class ViewPagerSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var fixedDuration = 250

    fun setFixedDuration(duration: Int) {
        fixedDuration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }
}
