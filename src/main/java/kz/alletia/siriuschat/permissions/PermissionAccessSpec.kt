package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R

class PermissionAccessSpec : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.permissions))
    override val critical: Boolean = true

    override fun check(): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: ""
        val me = ComponentName(context, SiriusAccessibilityService::class.java)
        checked = enabled.split(':').any { ComponentName.unflattenFromString(it) == me }
        return checked
    }

    override fun request(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
