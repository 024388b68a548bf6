/*
 * Walks the user through three location requirements in a fixed order: fine location permission,
 * background location from Android 10, and the system GPS provider being on. check demands all
 * three. request handles only the first missing one, showing an explanatory dialog whose button
 * starts the runtime request or opens location settings, and the caller runs request again to
 * reach the next step. Permission results arrive at the activity under the companion's request
 * codes. request must run before any request* method, because it creates the dialogProvider they
 * use.
 */
package kz.alletia.siriuschat.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.DialogProvider
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PermissionGPS : BasePermission() {
    var activity: Activity? = null
    override var checked: Boolean = false
    override val context: Context = BaseApp.applicationContext()

    /**
     * On Android 11 and later this array is passed directly to Activity.requestPermissions.
     */
    var permBackgroundLocation = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    private val manifestPermissionsGPS = Manifest.permission.ACCESS_FINE_LOCATION
    private val manifestPermissionsGPSBackground = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    /**
     * Set by request. Calling a request* method before request throws, because this is still
     * uninitialized.
     */
    lateinit var dialogProvider: DialogProvider

    override val descr: Spannable = SpannableString.valueOf(context.getString(R.string.abc_permit_gps_access))

    override val critical: Boolean = true

    override fun check(): Boolean {
        checked = isGPSForeground() && isGPSBackground() && isSystemGpsEnabled()
        return checked
    }

    @AfterPermissionGranted(RC_PERMISSIONS_GPS_FOREGROUND)
    override fun request(activity: Activity) {
        this.activity = activity
        dialogProvider = DialogProvider(activity)

        // Only the first unmet step is asked per call. For example, on Android 11 with fine
        // location granted but background missing, only the background dialog appears.
        if (!isGPSForeground()) requestGPSForeground(activity)
        else if (!isGPSBackground()) requestGPSBackground(activity)
        else if (!isSystemGpsEnabled()) requestSystemGPS(activity)

    }

    fun isSystemGpsEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a network-only location mode counts as off.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isGPSForeground(): Boolean {
        return EasyPermissions.hasPermissions(context, manifestPermissionsGPS)
    }

    private fun isGPSBackground(): Boolean {
        // Before Android 10 there is no separate background permission, so foreground access is
        // enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (EasyPermissions.hasPermissions(context, manifestPermissionsGPSBackground)) true
            else EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else true
    }

    fun requestSystemGPS(activity: Activity) {
        val title = context.getString(R.string.perm_system_gps_title)
        val message = context.getString(R.string.perm_system_gps)
        val actionTitle = context.getString(R.string.turn_on)

        // Location settings open without a result callback, so the change is seen only at the next
        // check.
        dialogProvider.greenDialog({ ContextCompat.startActivity(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), null) }, title, message, actionTitle)
    }

    fun requestGPSBackground(activity: Activity) {
        // On exactly Android 10 the request goes through EasyPermissions with a rationale. On 11
        // and later, the activity asks directly. Below 10 neither branch runs, and request never
        // calls this there because isGPSBackground returns true.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
            !EasyPermissions.hasPermissions(context, manifestPermissionsGPSBackground)) {
            val title = context.getString(R.string.perm_finelocation_title)
            val message = context.getString(R.string.perm_backlocation_10)
            val actionTitle = context.getString(R.string.turn_on)

            dialogProvider.greenDialogWithPic({
                EasyPermissions.requestPermissions(activity, context.getString(R.string.abc_gps_rationale),
                    RC_PERMISSIONS_GPS_BACKGROUND, manifestPermissionsGPSBackground)
            }, title, message, actionTitle)

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            !EasyPermissions.hasPermissions(context, manifestPermissionsGPSBackground)) {
            val title = context.getString(R.string.perm_finelocation_title)
            val message = context.getString(R.string.perm_backlocation_10)
            val actionTitle = context.getString(R.string.turn_on)

            dialogProvider.greenDialogWithPic({ activity.requestPermissions(permBackgroundLocation, RC_PERMISSIONS_GPS_BACKGROUND) }, title, message, actionTitle)
        }
    }

    fun requestGPSForeground(activity: Activity) {
        // The runtime request is the same on every version; only the dialog message differs
        // between Android 10+ and earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val title = context.getString(R.string.perm_finelocation_title)
            val message = context.getString(R.string.perm_finelocation_10)
            val actionTitle = context.getString(R.string.turn_on)

            dialogProvider.greenDialogWithPic({
                EasyPermissions.requestPermissions(activity, context.getString(R.string.abc_gps_rationale), RC_PERMISSIONS_GPS_FOREGROUND, manifestPermissionsGPS)
            }, title, message, actionTitle)
        } else {
            val title = context.getString(R.string.perm_finelocation_title)
            val message = context.getString(R.string.perm_finelocation_9)
            val actionTitle = context.getString(R.string.turn_on)

            dialogProvider.greenDialogWithPic({
                EasyPermissions.requestPermissions(activity, context.getString(R.string.abc_gps_rationale), RC_PERMISSIONS_GPS_FOREGROUND, manifestPermissionsGPS)
            }, title, message, actionTitle)
        }
    }

    /**
     * Request codes that tell apart the permission results arriving at the activity.
     */
    companion object {
        const val RC_PERMISSIONS_GPS_FOREGROUND = 200
        const val RC_PERMISSIONS_GPS_BACKGROUND = 201
        const val RC_PERMISSIONS_GPS_SYSTEM     = 202
    }
}
