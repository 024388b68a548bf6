/*
 * Three-page intro built on a ViewPager. Each page fragment gets this activity as its click
 * listener. onClick moves from page 0 to 1 to 2, and on page 2 it sets the intro flag in Prefs,
 * starts MainActivity with CLEAR_TOP and NEW_TASK, and finishes. Selecting a page recolors the
 * status and navigation bars through onPageSelected. The pager reference is set in onCreate and
 * nulled in onDestroy, so onClick relies on being called between the two.
 */
package kz.alletia.siriuschat.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.fragment.Intro0Fragment
import kz.alletia.siriuschat.view.fragment.Intro1Fragment
import kz.alletia.siriuschat.view.fragment.Intro2Fragment

class IntroActivityMain : AppCompatActivity(), View.OnClickListener,
    ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Held in the companion, so it is shared by all instances; set on every onCreate and
         * cleared on destroy.
         */
        private var viewPager: ViewPager? = null
    }

    /**
     * Maps a pager position to a fresh fragment; any position outside 0..2 falls back to the first
     * page.
     */
    class IntroAdapter(fm: FragmentManager, private val listener: View.OnClickListener) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> Intro0Fragment.newInstance(listener)
                1 -> Intro1Fragment.newInstance(listener)
                2 -> Intro2Fragment.newInstance(listener)
                else -> Intro0Fragment.newInstance(listener)
            }
        }

        override fun getCount(): Int {
            // Must match the branches of getItem and the pages that onClick steps through.
            return 3
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_main)
        val adapter =
            IntroAdapter(
                supportFragmentManager,
                this
            )
        viewPager = findViewById(R.id.activity_intro_main)
        viewPager!!.adapter = adapter
        // The page-change listener is attached after this, so this initial selection does not go
        // through onPageSelected.
        viewPager!!.currentItem = 0
        viewPager!!.addOnPageChangeListener(this)
    }

    override fun onClick(v: View) {
        // Called by the fragments' buttons, so the action depends only on the page shown at that
        // moment.
        Log.d("Tigrow", "intro-item: " + viewPager!!.currentItem)
        when (viewPager!!.currentItem) {
            0 -> viewPager!!.currentItem = 1
            1 -> viewPager!!.currentItem = 2
            2 -> {
                // Prefs.instance() must be non-null here, or the !! throws before MainActivity is
                // started.
                Prefs.instance()!!.intro = true
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // finish() removes the intro from the back stack, so Back from MainActivity does
                // not return to it.
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager = null
    }

    /**
     * Parses color with Color.parseColor, which throws on an unparseable string; light=true asks
     * for dark icons on a light bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the bar colors set
     * below take effect.
     */
    fun updateStatusBarColor(color: String, light: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor(color)
        window.navigationBarColor = Color.parseColor(color)
        if (light) {
            // From API 30, passing the flag as both value and mask turns it on; between API 23 and
            // 29 only the status-bar flag is set; below API 23 only the colors change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 30 the light bar is a system UI flag; the dark branch clears it.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A value of 0 with the same mask clears just that appearance flag.
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Assigning 0 clears every system UI flag on the decor view, not only the light
                // status bar.
                window.decorView.systemUiVisibility = 0
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        Log.d("Tigrow", position.toString())
        // Page 0 uses its own color with light icons, and pages 1 and 2 share another color with
        // dark icons.
        when (position) {
            0 -> updateStatusBarColor("#4B52FB", false)
            1 -> updateStatusBarColor("#FFFFFF", true)
            2 -> updateStatusBarColor("#FFFFFF", true)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
