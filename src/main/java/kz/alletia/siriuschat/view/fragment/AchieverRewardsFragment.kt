/*
 * Lays out four reward badges in an evenly spaced, centred row and lets the user drag each one
 * onto its matching place image. onViewCreated converts the screen width into start margins,
 * stored in xFire, xMind, xStrength and xCosmo. onResume then gives each badge a touch listener
 * paired with its place. Each listener moves the badge by editing its ConstraintLayout margins,
 * using the shared xDelta and yDelta captured on touch-down. On release, the badge is either
 * hidden over its place or animated back to its stored x.
 */
package kz.alletia.siriuschat.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import kotlin.math.abs

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.FragmentAchieverRewardsBinding
import kz.alletia.siriuschat.view.adapter.AchieverRewardsAdapter
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel

class AchieverRewardsFragment : BaseFragment() {
    val adapter = AchieverRewardsAdapter()

    lateinit var viewModel: ViewModel
    lateinit var repository: Repository
    lateinit var binding: FragmentAchieverRewardsBinding

    /**
     * Offset between the finger's raw screen position and the dragged badge's margins, captured on
     * ACTION_DOWN and shared by all four listeners.
     */
    var xDelta = 0
    var yDelta = 0
    var density = 0f
    var screenW = 0
    var screenH = 0
    /**
     * Start margins in pixels for each badge, set in onViewCreated and reused as the x target when
     * a badge snaps back; they stay 0 when the reported screen width is 0.
     */
    var xFire = 0
    var xMind = 0
    var xStrength = 0
    var xCosmo = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_achiever_rewards, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repository = Repository.getInstance()

        // The ViewModel is scoped to the host activity, so other fragments of that activity get
        // the same instance; a fragment with no activity throws here.
        viewModel = activity?.run {
            ViewModelProvider(this).get(ViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAchieverRewardsBinding.bind(view)
        density = resources.displayMetrics.density
        screenW = resources.configuration.screenWidthDp
        screenH = resources.configuration.screenHeightDp

        // The row spans 280 dp with a badge every 80 dp, centred by half the spare width. For
        // example, screenW 360 and density 2 give xFire = (360-280)/2 = 40 dp = 80 px, then xMind
        // 240, xStrength 400 and xCosmo 560. The integer division truncates before conversion.
        if (screenW != 0) {
            xFire = convertDpToPixels(density, (screenW - 280) / 2)
            xMind = convertDpToPixels(density, 80) + xFire
            xStrength = convertDpToPixels(density, 160) + xFire
            xCosmo = xFire + convertDpToPixels(density, 240)
        }

        binding.achieverFire.setMarginStart(xFire)
        binding.achieverMind.setMarginStart(xMind)
        binding.achieverStrength.setMarginStart(xStrength)
        binding.achieverCosmo.setMarginStart(xCosmo)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onResume() {
        super.onResume()

        // Each badge is paired with its own place image, which its listener compares against on
        // release.
        binding.achieverStrength.setOnTouchListener(touchListener(binding.strengthPlace))
        binding.achieverCosmo.setOnTouchListener(touchListener(binding.cosmoPlace))
        binding.achieverMind.setOnTouchListener(touchListener(binding.mindPlace))
        binding.achieverFire.setOnTouchListener(touchListener(binding.firePlace))
    }

    // Drags a reward badge; dropping it near its place clears the place's tint and hides the badge,
    // otherwise the badge animates back to its start position.
    private fun touchListener(place: ImageView): View.OnTouchListener {
        // Stops the parent fragment's scroll view from intercepting the gesture, so vertical moves
        // drag the badge instead of scrolling; the badge is enlarged on every event it receives.
        return View.OnTouchListener { view, event ->
            requireParentFragment().requireView().findViewById<ScrollView>(R.id.achiever_main_scrollview).requestDisallowInterceptTouchEvent(true)

            view.scaleX = 2.25F
            view.scaleY = 2.25F

            val imageLoc = IntArray(2)
            place.getLocationOnScreen(imageLoc)
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                    // Remembers how far the finger is from the badge's current margins, so the
                    // badge keeps that offset instead of jumping under the finger on the first
                    // move.
                    xDelta = rawX - lParams.leftMargin
                    yDelta = rawY - lParams.topMargin
                }
                MotionEvent.ACTION_MOVE -> {
                    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                    // Margins follow the finger with the same offset; right and bottom are zeroed
                    // so they do not push the badge away from the new position.
                    layoutParams.leftMargin = rawX - xDelta
                    layoutParams.topMargin = rawY - yDelta
                    layoutParams.rightMargin = 0
                    layoutParams.bottomMargin = 0
                    view.layoutParams = layoutParams
                }
                MotionEvent.ACTION_UP -> {
                    val viewLoc = IntArray(2)
                    // Both locations are top-left corners in screen pixels, and a drop matches
                    // only when they differ by under 40 px on each axis. For example, a place at
                    // (100, 500) and a badge at (130, 470) match.
                    view.getLocationOnScreen(viewLoc)

                    Log.d("Tigrow", "=================pp ${imageLoc[0]} ${imageLoc[1]}")
                    Log.d("Tigrow", "=================pe ${viewLoc[0]} ${viewLoc[1]}")

                    if (abs(imageLoc[0] - viewLoc[0]) < 40 &&
                        abs(imageLoc[1] - viewLoc[1]) < 40) {
                        Log.d("Tigrow", "================= true2")

                        // Removing the filter and tint shows the place image in its own colours,
                        // marking the reward as placed.
                        place.colorFilter = null
                        place.clearColorFilter()
                        place.drawable.setTintList(null)

                        view.visibility = View.GONE
                    } else {
                        // Snap back: x returns to the badge's stored start margin, y to 60 px and
                        // scale to 1, over 600 ms with deceleration.
                        view.animate()
                            .x(
                                when (view.id) {
                                    R.id.achiever_fire -> xFire.toFloat()
                                    R.id.achiever_mind -> xMind.toFloat()
                                    R.id.achiever_strength -> xStrength.toFloat()
                                    R.id.achiever_cosmo -> xCosmo.toFloat()
                                    else -> 0.0f
                                }
                            )
                            .y(60.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(600)
                            .setInterpolator(DecelerateInterpolator(1.5f))
                    }
                }
            }
            // Consuming every event is what keeps MOVE and UP arriving after DOWN.
            true
        }
    }

    /**
     * Truncates toward zero, so 80 dp at density 2.625 gives 210 px.
     */
    fun convertDpToPixels(density: Float, dp: Int): Int {
        return (dp * density).toInt()
    }

    /**
     * Reassigning layoutParams makes the view request a new layout so the changed margin takes
     * effect.
     */
    private fun View.setMarginStart(marginStart: Int) {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        this.layoutParams = params
    }
}
