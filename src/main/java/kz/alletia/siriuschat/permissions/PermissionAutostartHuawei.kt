/*
 * Tracks whether the user has been sent to a vendor autostart settings screen, and sends them
 * there. check only reads a stored preference, and only request sets that preference, so check
 * reports true once request has run, whatever the user chose on that screen. If the app may draw
 * overlays, request also starts OverlayFirstTime with 5 under "svc" alongside the screen.
 */
package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import androidx.core.app.ActivityCompat
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.service.OverlayFirstTime
import kz.alletia.siriuschat.util.Prefs

class PermissionAutostartHuawei : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.overlay_autostart))
    override val critical: Boolean = true


    override fun check(): Boolean {
        checked = Prefs.instance()!!.huaweiAutostart
        return checked
    }

    override fun request(activity: Activity) {
        try {
            var intent = Intent()
            // This is an explicit settings activity component. On a device without it, starting it
            // throws, and the outer catch then skips the overlay step as well.
            intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
            ActivityCompat.startActivityForResult(activity, intent, 2, null)


            if (Settings.canDrawOverlays(context)) {
                try {
                    val intent = Intent(context, OverlayFirstTime::class.java)
                    intent.putExtra("svc", 5)
                    context.startService(intent)
                } catch (e: Exception) {
                    Log.d("Tigrow", e.message.toString());
                }
            }
        } catch (e: Exception) {
            // The autostart settings screen may not exist on this device
        }
        // This runs even when the screen could not be opened, so the step is recorded as done
        // after any attempt.
        Prefs.instance()!!.huaweiAutostart = true
    }
}
