/*
 * A Robolectric test of the path from a detected activity to the app's broadcast. It registers a
 * receiver for Const.ACTIVITY_RECOGNITION_DATA and lets UserActivity.onConnected register its
 * PendingIntent. It then fires that intent with an ActivityRecognitionResult, runs the service the
 * intent started, and checks that exactly one activity and confidence pair arrives.
 */
package kz.alletia.siriuschat

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityRecognitionTest {

    @Test
    fun theRecognisedActivityIsReported() {
        val app = RuntimeEnvironment.getApplication()
        // -1 marks a missing extra, so a missing key fails the final comparison.
        val reported = mutableListOf<Pair<Int, Int>>()
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reported.add(intent.getIntExtra("activity", -1) to intent.getIntExtra("confidence", -1))
            }
        }, IntentFilter(Const.ACTIVITY_RECOGNITION_DATA), ContextCompat.RECEIVER_NOT_EXPORTED)

        UserActivity(app).onConnected(null)
        // FLAG_NO_CREATE returns only a PendingIntent that already exists, so a non-null result
        // proves onConnected created one for ActivityRecognitionService.
        val pending = PendingIntent.getService(app, 0, Intent(app, ActivityRecognitionService::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull(pending)
        // what Play services does with a detection: fills the result into the PendingIntent
        val result = ActivityRecognitionResult(DetectedActivity(DetectedActivity.WALKING, 80), 1000L, 1000L)
        pending.send(app, 0, Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", result))
        // Robolectric does not run started services by itself. The matching start intent is taken
        // from the queue and given to a service that is built by hand.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == ActivityRecognitionService::class.java.name }
        Robolectric.buildService(ActivityRecognitionService::class.java, started).create().startCommand(0, 1)
        // Delivers the broadcast that was posted on the main looper before the assertion runs.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(DetectedActivity.WALKING to 80), reported)
    }
}
