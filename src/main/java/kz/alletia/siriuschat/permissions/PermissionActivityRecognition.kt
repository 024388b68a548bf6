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

class PermissionActivityRecognition : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.permissions))
    override val critical: Boolean = false

    override fun check(): Boolean {
        checked = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        return checked
    }

    override fun request(activity: Activity) {
        // MainActivity answers request 2071 with BaseApp.enableUAX().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 2071)
    }
}
