/*
 * Checks the autostart permission request. It must open the system autostart settings activity for
 * a result and start OverlayFirstTime with "svc" set to 3. That service is then run with the same
 * intent, its overlay hint is found and its button is clicked. Overlays are allowed first, and the
 * window manager shadow lists the added views, so the test can find the overlay and confirm it is
 * removed.
 */
package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.service.OverlayFirstTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class AutostartHintTest {
    /**
     * The shadow of this application records started services, which startedServices drains.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun xiaomiAutostartOpensTheSecurityCenterWithItsHint() {
        // Overlay drawing is allowed so the hint service may add its window.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PermissionAutostartXiaomi().request(activity)

        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        val hint = startedServices().first { it.component?.className == OverlayFirstTime::class.java.name }
        // The default of 0 makes a missing extra fail the check.
        assertEquals(3, hint.getIntExtra("svc", 0))
        // Starting the service with the captured intent gives it the same extra.
        val controller = Robolectric.buildService(OverlayFirstTime::class.java, hint).create().startCommand(0, 1)
        val wm = Shadow.extract<ShadowWindowManagerImpl>(controller.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        // single requires exactly one added view that holds the button.
        val overlay = wm.views.single { it.findViewById<View>(R.id.button) != null }
        overlay.findViewById<Button>(R.id.button).performClick()
        // The button makes the service stop itself. Destroying it must then remove the overlay
        // from the window manager.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        assertFalse(wm.views.contains(overlay))
    }

    /**
     * Each call to nextStartedService removes one intent and gives null once none are left, which
     * ends the sequence.
     */
    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }.toList()
}
