package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R

class PermissionShowNotifications13 : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.notifications_allow))
    override val critical: Boolean = false

    override fun check(): Boolean {
        // Below API 33 posting notifications needs no permission.
        checked = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context,
            Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        return checked
    }

    override fun request(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2133)
    }
}
