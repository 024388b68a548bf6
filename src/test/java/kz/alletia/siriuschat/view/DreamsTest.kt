/*
 * Exercises the Dreamer tab end to end: listing dreams from the reset backend, redeeming one,
 * adding one with a picture, deleting one, and opening the video and the history. It also covers
 * two edge cases of the add-dream sheet. Views are reached through fragment tags ("Dreamer",
 * "AddDream", "DreamerHistory") and through RecyclerView rows. Effects are confirmed by reading
 * each dream's state from the server's device JSON. The tall screen qualifier gives the list room
 * to lay out every row, which MainScreen.row needs before it can return one.
 */
package kz.alletia.siriuschat.view

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageActivity
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.activity.VideoActivity
import kz.alletia.siriuschat.view.fragment.DreamerFragment
import kz.alletia.siriuschat.view.fragment.DreamerHistoryFragment
import kz.alletia.siriuschat.view.widgets.DreamAddBottomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Dreamer tab's dreams against the stand-in backend (wallet 20 + 15 coins). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class DreamsTest {

    /**
     * Names in adapter order, which is the order the list displays.
     */
    private fun names(f: DreamerFragment) = f.adapter.items.map { it.name }

    /**
     * Looks the dream up by name in the server's dreams array, taking the first match. It returns
     * "GONE" when no entry has that name, which is how a deletion is checked.
     */
    private fun dreamState(name: String): String {
        val dreams = MainScreen.device().getJSONArray("dreams")
        for (i in 0 until dreams.length())
            if (dreams.getJSONObject(i).getString("name") == name) return dreams.getJSONObject(i).getString("state")
        return "GONE"
    }

    @Test
    fun dreamsAddSpendDeleteHistoryVideo() {
        val main = MainScreen.start()
        main.binding.bottomBar.binding.bottomBarButtonDreamer.performClick()
        MainScreen.idle()
        val dreamer = main.supportFragmentManager.findFragmentByTag("Dreamer") as DreamerFragment
        val list = dreamer.requireView().findViewById<RecyclerView>(R.id.dreamerTaskList)
        // Waits for both the adapter count and the last row's view, since rows are laid out after
        // the data arrives and row(list, 3) is null until then.
        MainScreen.until("the dreams") { dreamer.adapter.itemCount == 4 && MainScreen.row(list, 3) != null }
        // fulfilled ones are history, not listed
        assertEquals(listOf("Мороженое", "Велосипед", "Поход в кино", "Новый телефон"), names(dreamer))

        // 35 coins cover the ice cream (30), not the bike (100), whose progress shows 35 %
        val bike = MainScreen.row(list, 1)!!
        assertEquals(View.GONE, bike.findViewById<View>(R.id.complete_dream_button).visibility)
        assertEquals(35, bike.findViewById<com.google.android.material.progressindicator.LinearProgressIndicator>(R.id.dream_progress).progress)
        val iceCream = MainScreen.row(list, 0)!!.findViewById<Button>(R.id.complete_dream_button)
        assertEquals(View.VISIBLE, iceCream.visibility)
        iceCream.performClick()
        // Redeeming asks for confirmation first: the adapter's dialog must be answered yes before
        // anything is sent.
        dreamer.adapter.dialog.findViewById<Button>(R.id.spent_dream_button_yes)!!.performClick()
        // The server state is polled first, then the follow-up dialog, which names the redeemed
        // dream in dialog_description4.
        MainScreen.until("the dream redeemed") { dreamState("Мороженое") == "REDEEMED" }
        MainScreen.until("the remind dialog") {
            MainScreen.dialogText(MainScreen.latestDialog(), R.id.dialog_description4) == "Мороженое"
        }
        // The wallet after redeeming is 35 − 30 = 5. It is summed over dailyScore and parentScore,
        // so the test does not depend on which of the two the price came from.
        assertEquals(5, MainScreen.device().getJSONObject("wallet").run { getInt("dailyScore") + getInt("parentScore") })

        // add a dream with a cropped picture
        dreamer.requireView().findViewById<View>(R.id.buttonAddDream).performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("AddDream") as DreamAddBottomDialogFragment
        // Setting tmpPic directly skips the cropper, which thePictureButtonOpensTheCropper covers
        // on its own.
        sheet.tmpPic = Bitmap.createBitmap(125, 125, Bitmap.Config.ARGB_8888)
        sheet.bind.textAddDream.setText("Самокат")
        sheet.bind.buttonAddDreamBottom.performClick()
        MainScreen.until("the new dream") { names(dreamer).contains("Самокат") }
        // The picture must be stored under the id the server gave the new dream.
        assertNotNull(Utils.getDreamImage(dreamer.adapter.items.first { it.name == "Самокат" }.id))

        // delete the declined one
        MainScreen.until("rows laid out") { MainScreen.row(list, 3) != null }
        MainScreen.row(list, 3)!!.findViewById<Button>(R.id.dream_delete_button).performClick()
        MainScreen.until("the dream deleted") { !names(dreamer).contains("Новый телефон") }
        // "GONE" means the server no longer holds the dream at all, not just that its row left the
        // list.
        assertEquals("GONE", dreamState("Новый телефон"))

        dreamer.requireView().findViewById<Button>(R.id.buttonVideoDream).performClick()
        // The video opens as a separate activity, read back from Robolectric's record of started
        // activities.
        val video = shadowOf(main).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        // The uri has to end in the raw resource id, so the activity plays the bundled
        // alpha_dreamer clip.
        assertTrue(video.getStringExtra("uri")!!.endsWith("/" + R.raw.alpha_dreamer))

        dreamer.requireView().findViewById<Button>(R.id.buttonShowHistoryDreamer).performClick()
        MainScreen.idle()
        val history = main.supportFragmentManager.findFragmentByTag("DreamerHistory") as DreamerHistoryFragment
        // Only the fulfilled dream from the reset data belongs in the history.
        MainScreen.until("the dream history") { history.adapter.items.map { it.name } == listOf("Книга") }
    }

    /** The add-dream sheet, opened from the Dreamer tab. */
    private fun addDreamSheet(main: MainActivity): DreamAddBottomDialogFragment {
        main.binding.bottomBar.binding.bottomBarButtonDreamer.performClick()
        MainScreen.idle()
        val dreamer = main.supportFragmentManager.findFragmentByTag("Dreamer") as DreamerFragment
        dreamer.requireView().findViewById<View>(R.id.buttonAddDream).performClick()
        MainScreen.idle()
        return main.supportFragmentManager.findFragmentByTag("AddDream") as DreamAddBottomDialogFragment
    }

    @Test
    fun aSheetClosedBeforeTheReplyLeavesTheAppRunning() {
        val main = MainScreen.start()
        val sheet = addDreamSheet(main)
        sheet.bind.textAddDream.setText("Самокат")
        // crashes swaps in a handler for exceptions left uncaught on the main thread. A callback
        // that touches the closed sheet is then collected here instead of ending the run.
        val crashes = MainScreen.crashes {
            sheet.bind.buttonAddDreamBottom.performClick()
            // Closing right after sending, before the reply arrives, is the case under test: the
            // reply then lands after the sheet is gone.
            sheet.bind.btnDialogClose.performClick()
            // Runs the dismissal now, so the sheet is really removed before the reply is
            // processed.
            main.supportFragmentManager.executePendingTransactions()
            MainScreen.until("the dream added") {
                MainScreen.dialogText(MainScreen.latestDialog(), R.id.dialog_title) == main.getString(R.string.dream_added)
            }
        }
        assertEquals(listOf<Throwable>(), crashes)
        // The server still created the dream, and it waits in the WAIT state.
        assertEquals("WAIT", dreamState("Самокат"))
    }

    @Test
    fun thePictureButtonOpensTheCropper() {
        val main = MainScreen.start()
        addDreamSheet(main).bind.dreamPic.performClick()
        // The cropper is started for a result. Resolving its intent through the package manager
        // checks that it lands on CropImageActivity.
        val crop = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CropImageActivity::class.java.name, main.packageManager.resolveActivity(crop, 0)!!.activityInfo.name)
    }
}
