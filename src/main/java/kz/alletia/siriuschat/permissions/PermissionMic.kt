package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.Manifest
import androidx.core.app.ActivityCompat
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R

class PermissionMic : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.abc_perm_mic_access))
    override val critical: Boolean = true

    override fun check(): Boolean {
        checked = UtilsPerms.hasMicPermission()
        return checked
    }

    override fun request(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), RC_PERMISSIONS_MICROPHONE)
    }

    companion object {
        const val RC_PERMISSIONS_MICROPHONE = 1290
    }
}
