/*
 * Decides whether the app may use background data and opens the system screen where this can be
 * allowed. From Android 7.0, check passes only when two things hold: request has run before, which
 * is kept as a stored flag, and the system does not restrict this app's background data. request
 * sets the flag first, then opens the per-app settings screen with request code 2. If the app may
 * draw overlays, it also starts OverlayFirstTime with 2 under "svc".
 */
package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import androidx.core.app.ActivityCompat
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.service.OverlayFirstTime
import kz.alletia.siriuschat.util.Prefs

class PermissionDataTransfer : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.abc_perm_background_data_transfer))
    override val critical: Boolean = true

    override fun check(): Boolean {
        val isDataTransferShown = Prefs.instance()!!.isDataTransferScreenShown

        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Examples: data saver off or the app whitelisted, with the flag set, gives true; data
        // saver on gives false even after request. Below API 24 this block is skipped, and the
        // field keeps its last value, which is false until request sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) when (connManager.restrictBackgroundStatus) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> checked = isDataTransferShown
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> checked = isDataTransferShown
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> checked = false

        }

        return checked
    }

    override fun request(activity: Activity) {
        // The flag is set before the screen opens, so a later check only needs the restriction to
        // be lifted.
        Prefs.instance()!!.isDataTransferScreenShown = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ActivityCompat.startActivityForResult(activity, Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + context.packageName)), 2, null)
            if (Settings.canDrawOverlays(context)) {
                try {
                    val intent = Intent(context, OverlayFirstTime::class.java)
                    intent.putExtra("svc", 2)
                    context.startService(intent)
                } catch (e: Exception) {
                    Log.d("Tigrow", e.message.toString());
                }
            }
        } else {
            // Below API 24 there is no per-app screen to open, so the step counts as done on this
            // instance.
            checked = true
        }


    }

}
