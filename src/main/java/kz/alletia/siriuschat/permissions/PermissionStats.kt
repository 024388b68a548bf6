package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.content.Intent
import android.provider.Settings
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R

class PermissionStats : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.perm_stat_usage))
    override val critical: Boolean = true

    override fun check(): Boolean {
        checked = UtilsPerms.checkUsageStatPermission()
        return checked
    }

    override fun request(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }
}
