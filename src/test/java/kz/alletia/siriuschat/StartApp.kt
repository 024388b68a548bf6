/*
 * This test asserts nothing. It finds the activity the manifest registers for MAIN and LAUNCHER in
 * the app's package, starts it, follows one activity that it starts in turn, and draws that screen
 * into a PNG. Native graphics mode and a fixed 360x640 dp xhdpi configuration give a real drawing
 * at a known size.
 */
package kz.alletia.siriuschat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.FileOutputStream

/**
 * The app's host here: starts the stand-in backend, points the app at it, starts the manifest's
 * launcher activity in Robolectric and saves what it shows to target/start.png.
 * Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        StubServer.useLocalBackend()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() fails the run if the package has no launcher activity.
        val name = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
        // Runs the launcher's posted work, such as a start gate opening another screen.
        ShadowLooper.idleMainLooper()
        val shown = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        // Only one step is followed: if the started screen starts yet another, that one is not
        // drawn.
        val screen = if (shown != null) Robolectric.buildActivity(Class.forName(shown.component!!.className) as Class<Activity>, shown).setup().get() else activity
        val v = screen.window.decorView
        // The size comes from the laid-out decor view. At xhdpi, 360x640 dp is 720x1280 px.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        FileOutputStream("target/start.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START " + screen.javaClass.name + " -> target/start.png")
    }
}
