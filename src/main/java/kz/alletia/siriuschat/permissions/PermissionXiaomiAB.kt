package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R

class PermissionXiaomiAB : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.permissions))
    override val critical: Boolean = true

    override fun check(): Boolean {
        // MIUI's "start in background" and "show on lock screen" app-ops.
        checked = UtilsPerms.isPermissionGranted(UtilsPerms.OP_BACKGROUND_START_ACTIVITY) &&
                UtilsPerms.isPermissionGranted(UtilsPerms.OP_SHOW_WHEN_LOCKED)
        return checked
    }

    override fun request(activity: Activity) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        intent.putExtra("extra_pkgname", context.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Log.d("Tigrow", e.message.toString())
        }
    }
}
