/*
 * Checks MainActivity's navigation: which fragment fills mainFragmentHolder after each bottom-bar
 * tab and top-bar button, how the bars show or hide with it, and how back steps through the stack.
 * Every click is followed by MainScreen.idle(), so the fragment transaction has committed before
 * the holder is read.
 */
package kz.alletia.siriuschat.view

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.view.fragment.ChatFragment
import kz.alletia.siriuschat.view.fragment.CreatorFragment
import kz.alletia.siriuschat.view.fragment.DreamerFragment
import kz.alletia.siriuschat.view.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View

/** The main screen: the tabs of the bottom bar and the top bar's screens and back. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun tabsSwitchTheScreens() {
        val main = MainScreen.start()
        MainScreen.idle()
        // Reads the holder on each call, so it reflects the latest committed transaction.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.mainFragmentHolder)
        // Creator is the first screen after start.
        assertTrue(shown() is CreatorFragment)
        assertEquals(View.VISIBLE, main.binding.bottomBar.visibility)

        main.binding.bottomBar.binding.bottomBarButtonDreamer.performClick()
        MainScreen.idle()
        assertTrue(shown() is DreamerFragment)

        main.binding.bottomBar.binding.bottomBarButtonCreator.performClick()
        MainScreen.idle()
        assertTrue(shown() is CreatorFragment)

        main.binding.topPanel.binding.mainButtonChat.performClick()
        MainScreen.idle()
        assertTrue(shown() is ChatFragment)
        // Opening chat hides the bottom bar.
        assertEquals(View.GONE, main.binding.bottomBar.visibility)

        main.binding.topPanel.binding.mainButtonSettings.performClick()
        MainScreen.idle()
        assertTrue(shown() is SettingsFragment)
        assertEquals(View.VISIBLE, main.binding.topPanel.binding.topBarSub.visibility)

        // hardware back pops to the screen before
        main.onBackPressed()
        MainScreen.idle()
        assertTrue(shown() is ChatFragment)

        // From Chat, the top bar's back button returns to Creator, brings back the bottom bar that
        // chat hid, and leaves the main top bar showing.
        main.binding.topPanel.binding.topBarBackButton.performClick()
        MainScreen.idle()
        assertTrue(shown() is CreatorFragment)
        assertEquals(View.VISIBLE, main.binding.bottomBar.visibility)
        assertEquals(View.VISIBLE, main.binding.topPanel.binding.topBar.visibility)
    }

    @Test
    fun backOnTheFirstScreenClosesTheApp() {
        val main = MainScreen.start()
        MainScreen.idle()
        // With nothing behind the first screen, back finishes the activity instead of popping a
        // fragment.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
