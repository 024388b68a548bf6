package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import kz.alletia.siriuschat.admin.MyDeviceAdminReceiver
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R

class PermissionAdminDevice : BasePermission() {

    override val context: Context = BaseApp.applicationContext()
    override var checked: Boolean = false
    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.abc_admin_receiver_status_disable_warning))
    override val critical: Boolean = true

    override fun check(): Boolean {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        checked = dpm.isAdminActive(ComponentName(context, MyDeviceAdminReceiver::class.java))
        return checked
    }

    override fun request(activity: Activity) {
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(context, MyDeviceAdminReceiver::class.java))
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, descr.toString())
        activity.startActivity(intent)
    }
}
