/*
 * Reports device and app permission states by querying system services through BaseApp's
 * application context, and manages the PIN-lock state kept in Prefs. Most methods are stateless
 * reads. The last four methods can change Prefs, and removeAdmin, setPinCode and removePinCode
 * then ask the running accessibility service, if there is one, to reload its limits config.
 * accessPermsEnabled ties these together: when a required permission is missing, it clears the PIN
 * through removePinCode.
 */
package kz.alletia.siriuschat.util

import android.Manifest
import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import java.lang.reflect.Method

import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.permissions.PermissionAccessSpec
import kz.alletia.siriuschat.permissions.PermissionAdminDevice
import kz.alletia.siriuschat.permissions.PermissionXiaomiAB
import kz.alletia.siriuschat.admin.MyDeviceAdminReceiver

object UtilsPerms {
    /**
     * Integer op codes for isPermissionGranted, which takes an int op and reaches the int overload
     * of checkOpNoThrow through reflection.
     */
    const val OP_AUTO_START = 10008
    const val OP_SHOW_WHEN_LOCKED = 10020
    const val OP_BACKGROUND_START_ACTIVITY = 10021
    const val OP_SERVICE_FOREGROUND = 10023
    const val OP_INSTALL_SHORTCUT = 10017


    fun isOverlayEnabled(): Boolean {
        return Settings.canDrawOverlays(BaseApp.applicationContext())
    }

    /**
     * Only the GPS provider is checked; network-based location does not count.
     */
    fun isGpsEnabled(): Boolean {
        val manager = BaseApp.applicationContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    fun hasGpsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            BaseApp.applicationContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Below Lollipop this returns false without querying the PowerManager.
     */
    fun isPowersavingEnabled(): Boolean {
        val manager = BaseApp.applicationContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.isPowerSaveMode
        } else {
            false
        }
    }

    fun hasMicPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            BaseApp.applicationContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The secure setting holds colon-separated flattened component names, for example
     * "a.b/.Svc:c.d/.L". The method returns true as soon as an entry's package equals this app's
     * package. Entries that fail to parse are skipped, and an empty or null setting gives false.
     */
    fun canReadNotifications(): Boolean {
        val context = BaseApp.applicationContext()
        val packageName = context.getPackageName()
        val flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners")
        if (!TextUtils.isEmpty(flat)) {
            val names = flat.split(":").toTypedArray()
            for (i in names.indices) {
                val cn = ComponentName.unflattenFromString(names[i])
                if (cn != null) {
                    if (TextUtils.equals(packageName, cn.packageName)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Calls getMobileDataEnabled on the manager's runtime class by reflection. Any failure, such
     * as a missing method, denied access or a non-Boolean result, is printed, and the method
     * returns false.
     */
    fun isMobileDataEnabled(): Boolean {
        val connectivity =
            BaseApp.applicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var result = false
        try {
            val cmClass = Class.forName(connectivity.javaClass.name)
            val method: Method
            method = cmClass.getDeclaredMethod("getMobileDataEnabled")
            method.isAccessible = true // Make the method callable
            // get the setting for "mobile data"
            result = method.invoke(connectivity) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * All three conditions must hold. isActiveNetworkMetered is always evaluated first, while
     * getRestrictBackgroundStatus is reached only on API 24 and above, because && stops at the
     * failed SDK check.
     */
    fun isBackgroundDataIsLimited(): Boolean {
        val connMgr =
            BaseApp.applicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connMgr.isActiveNetworkMetered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && connMgr.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    /**
     * Only MODE_ALLOWED counts as granted; any other mode, including MODE_DEFAULT, returns false.
     */
    fun checkUsageStatPermission(): Boolean {
        val context = BaseApp.applicationContext()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode =
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * Unlike isExternalStorageWritable, this also accepts storage that is mounted read-only.
     */
    fun isExternalStorageReadable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
    }

    /**
     * Checks the given op for this app's uid and package and returns true only for MODE_ALLOWED.
     * If the lookup, the invocation or the Int cast throws, the exception is logged and the method
     * returns true.
     */
    fun isPermissionGranted(op: Int): Boolean {
        val context = BaseApp.applicationContext()
        try {
            val aom = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val m = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val result = m.invoke(aom, op, Process.myUid(), context.packageName)
            return if ((result as Int) == AppOpsManager.MODE_ALLOWED) {
                true
            } else false
        } catch (e: Exception) {
            Log.d("Tigrow", e.toString())
        }
        return true
    }

    /**
     * Below API 23 this returns true without querying the PowerManager.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        val context = BaseApp.applicationContext()
        var isIgnoring = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager
            isIgnoring =
                powerManager.isIgnoringBatteryOptimizations(context.applicationContext.packageName)
        }
        return isIgnoring
    }

    /**
     * Below API 30 this returns true without querying the PackageManager.
     */
    fun isAutoRevokeWhitelisted(): Boolean {
        val context = BaseApp.applicationContext()
        var whitelist = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val packageManager: PackageManager = context.packageManager
            whitelist = packageManager.isAutoRevokeWhitelisted
        }
        return whitelist
    }

    /**
     * Returns false on devices that Utils.isXiaomi does not report as Xiaomi. Otherwise, appHidden
     * becomes false only when the launcher package is installed, and the result depends on that
     * flag and on the major version read from Build.VERSION.INCREMENTAL.
     */
    fun showXiaomiLockApp(): Boolean {
        var show = false
        if (Utils.isXiaomi()) {
            val pm =  BaseApp.applicationContext().getPackageManager()
            var appHidden = true
            var globalLauncher: ApplicationInfo?  = null
            try {
                // Throws NameNotFoundException when the package is absent, leaving globalLauncher
                // null and appHidden true.
                globalLauncher = pm.getApplicationInfo("com.mi.android.globallauncher", 0)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (globalLauncher != null) {
                appHidden = false
            }
            val miuiVersion = Build.VERSION.INCREMENTAL
            val charBeforeVersion = "V"
            val charAfterVersion = "."
            val start = miuiVersion.indexOf(charBeforeVersion) + charBeforeVersion.length
            val end = miuiVersion.indexOf(charAfterVersion)
            val majorVersion = miuiVersion.substring(start, end).toInt()
            if (majorVersion >= 10) {
                // Versions 10 and 11 show regardless of the launcher; from 12 on, the app shows
                // only when the launcher package was found; below 10 it never shows.
                if (appHidden == false || !(majorVersion >= 12)) {
                    show = true
                }
            }
        }
        return show
    }
    /**
     * Deactivates this app's device admin receiver. When the receiver is not listed among the
     * active admins, the removal is wrapped so any exception is ignored; otherwise it is called
     * directly. Afterwards pinEnabled is cleared, but the stored pincode is left as it is, unlike
     * in removePinCode.
     */
    fun removeAdmin() {
        val context = BaseApp.applicationContext()
        val adminComponent = ComponentName(context,MyDeviceAdminReceiver::class.java)
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val admins = dpm.activeAdmins
        if (admins == null || !admins.contains(adminComponent)){
            try {
                dpm.removeActiveAdmin(adminComponent)
            }
            catch (e: Exception){

            }

        } else dpm.removeActiveAdmin(adminComponent)
        Prefs.instance()!!.pinEnabled = false
        SiriusAccessibilityService.instance?.updateLimitsConfig()
    }
    /**
     * The checks run left to right and stop at the first false, so when pinEnabled is false no
     * permission object is created. Xiaomi devices also require PermissionXiaomiAB. A false result
     * calls removePinCode, which clears the stored PIN and sends an empty PIN to the server, so
     * this method also changes state.
     */
    fun accessPermsEnabled(): Boolean {
        val result = if (Utils.isXiaomi()) Prefs.instance()!!.pinEnabled && PermissionAdminDevice().check() && PermissionAccessSpec().check() && PermissionXiaomiAB().check()
        else Prefs.instance()!!.pinEnabled && PermissionAdminDevice().check() && PermissionAccessSpec().check()
        if (!result) removePinCode()
        return result
    }
    /**
     * The PIN is stored and enabled in Prefs before it is sent to the server and before the
     * accessibility service, if one is running, is told to reload its config.
     */
    fun setPinCode(pinEntered: String) {
        Prefs.instance()!!.pincode = pinEntered
        Prefs.instance()!!.pinEnabled = true
        Utils.sendPincodeToServer(pinEntered)
        SiriusAccessibilityService.instance?.updateLimitsConfig()
    }
    /**
     * Mirrors setPinCode: it blanks the stored PIN, disables it and sends an empty string to the
     * server, then asks the service to reload.
     */
    fun removePinCode() {
        Prefs.instance()!!.pincode = ""
        Prefs.instance()!!.pinEnabled = false
        Utils.sendPincodeToServer("")
        SiriusAccessibilityService.instance?.updateLimitsConfig()
    }
}
