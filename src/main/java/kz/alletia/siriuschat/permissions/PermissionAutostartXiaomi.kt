/*
 * Sends the user to a vendor autostart management screen and reports whether autostart is allowed.
 * check asks UtilsPerms about OP_AUTO_START on every call, and request stores nothing. request
 * opens the screen with request code 2. If the app may draw overlays, it also starts
 * OverlayFirstTime with 3 under "svc".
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
import kz.alletia.siriuschat.util.UtilsPerms

class PermissionAutostartXiaomi : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.overlay_autostart))
    override val critical: Boolean = true


    override fun check(): Boolean {
        checked = UtilsPerms.isPermissionGranted(UtilsPerms.OP_AUTO_START)
        return checked
    }

    override fun request(activity: Activity) {
        var intent = Intent()
        intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        // Any exception from starting this screen reaches the caller, and the overlay step below
        // is then skipped.
        ActivityCompat.startActivityForResult(activity, intent, 2, null)

        if (Settings.canDrawOverlays(context)) {
            try {
                val intent = Intent(context, OverlayFirstTime::class.java)
                intent.putExtra("svc", 3)
                context.startService(intent)
            } catch (e: Exception) {
                Log.d("Tigrow", e.message.toString());
            }
        }
    }
}
