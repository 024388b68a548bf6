/*
 * Keeps the app's persistent settings and state flags in one private SharedPreferences file,
 * reached through a lazily created singleton. Each property maps to one key. Its getter reads the
 * stored value, or a fixed default when the key is absent, and its setter writes through a fresh
 * editor. Setters call apply(), so the in-memory value changes at once and the disk write happens
 * in the background; resetlastStatsDate is the one setter that uses commit(). Nothing is cached in
 * the class itself, so every read goes back to the SharedPreferences object and sees any earlier
 * write from any caller.
 */
package kz.alletia.siriuschat.util

import android.content.Context
import android.content.SharedPreferences

import kz.alletia.siriuschat.BaseApp

/**
 * The private constructor leaves instance() as the only way to obtain an object.
 */
class Prefs private constructor() {
    companion object {
        /**
         * Holds the object once created; nothing here resets it, so it stays for the life of the
         * process.
         */
        private var Instance: Prefs? = null

         /**
          * The first call builds the object and later calls return the stored one; the return type
          * is nullable, but only non-null values are ever assigned, so the result is never null.
          */
         fun instance(): Prefs? {
            if (Instance == null) Instance =
                Prefs()
            return Instance
        }
    }

    /**
     * Opened once, when the singleton is constructed. MODE_PRIVATE limits the file to this app's
     * user ID. Every property reads and writes this file, so changing its name would leave
     * previously stored values behind.
     */
    private val prefs: SharedPreferences = BaseApp.applicationContext().getSharedPreferences(
        "SiriusPreferences",
        Context.MODE_PRIVATE
    )

    // PIN CODE
    var pinEnabled: Boolean
        get() = prefs.getBoolean("pinEnabled", false)
        set(value) {
            // apply() updates the in-memory map immediately, so a read right after this set
            // returns the new value even before the disk write finishes.
            prefs.edit().putBoolean("pinEnabled", value).apply()
        }

    var pincode: String?
        get() = prefs.getString("pincode", "")
        set(value) {
            // Passing null to putString removes the key, so a later read returns the getter's
            // default instead of null.
            prefs.edit().putString("pincode", value).apply()
        }

    var xiaomi4Perms: Boolean
        get() = prefs.getBoolean("xiaomi4Perms", false)
        set(value) {
            prefs.edit().putBoolean("xiaomi4Perms", value).apply()
        }

    var huaweiAutostart: Boolean
        get() = prefs.getBoolean("huaweiAutostart", false)
        set(value) {
            prefs.edit().putBoolean("huaweiAutostart", value).apply()
        }

    /**
     * Unlike the other flags, this one defaults to true, so it reads true until something stores
     * false; note that the stored key is "oft", not the property name.
     */
    var overlayFirstTime: Boolean
        get() = prefs.getBoolean("oft", true)
        set(value) {
            prefs.edit().putBoolean("oft", value).apply()
        }

    var alarmMode: Boolean
        get() = prefs.getBoolean("alarmMode", false)
        set(value) {
            prefs.edit().putBoolean("alarmMode", value).apply()
        }

    var fromWarning: Boolean
        get() = prefs.getBoolean("fromWarning", false)
        set(value) {
            prefs.edit().putBoolean("fromWarning", value).apply()
        }

    var notificationAccessShown: Boolean
        get() = prefs.getBoolean("notificationAccessShown", false)
        set(value) {
            prefs.edit().putBoolean("notificationAccessShown", value).apply()
        }

    /**
     * Absent Long values read as 0, so a caller can't tell a never-stored value from an explicit
     * 0; the same holds for the Int properties below.
     */
    var tokenTimer: Long
        get() = prefs.getLong("tokenTimer", 0)
        set(value) {
            prefs.edit().putLong("tokenTimer", value).apply()
        }

    var batteryAlert: Long
        get() = prefs.getLong("batteryAlert", 0)
        set(value) {
            prefs.edit().putLong("batteryAlert", value).apply()
        }

    var rcTimer: Long
        get() = prefs.getLong("rcTimer", 0)
        set(value) {
            prefs.edit().putLong("rcTimer", value).apply()
        }

    /**
     * The key string differs from the property name; changing the key would strand values saved
     * under the old one.
     */
    var isChatOnScreen: Boolean
        get() = prefs.getBoolean("isMainActivityRunning", false)
        set(value) {
            prefs.edit().putBoolean("isMainActivityRunning", value).apply()
        }

    var isDataTransferScreenShown: Boolean
        get() = prefs.getBoolean("isDataTransferScreenShown", false)
        set(value) {
            prefs.edit().putBoolean("isDataTransferScreenShown", value).apply()
        }

    var firstCoinAccessShown: Boolean
        get() = prefs.getBoolean("firstCoinAccessShown", false)
        set(value) {
            prefs.edit().putBoolean("firstCoinAccessShown", value).apply()
        }

    var langcode: String?
        get() = prefs.getString("langcode", "")
        set(value) {
            prefs.edit().putString("langcode", value).apply()
        }

    var langname: String?
        get() = prefs.getString("langname", "")
        set(value) {
            prefs.edit().putString("langname", value).apply()
        }

    /**
     * getString returns the default when the key is missing or was removed, so the !! only
     * satisfies the platform's nullable return type.
     */
    var chatSupportUrl: String
        get() = prefs.getString("chatSupportUrl", "https://support.example/chat")!!
        set(value) {
            prefs.edit().putString("chatSupportUrl", value).apply()
        }

    /**
     * Stored as text, with a string default, so any numeric use must parse it.
     */
    var webrtcBitrate: String
        get() = prefs.getString("webrtcBitrate", "128000")!!
        set(value) {
            prefs.edit().putString("webrtcBitrate", value).apply()
        }

    var geoIpUrl: String
        get() = prefs.getString("geoIpUrl", "")!!
        set(value) {
            prefs.edit().putString("geoIpUrl", value).apply()
        }

    var ipRegion: String
        get() = prefs.getString("geoIpRegion", "")!!
        set(value) {
            prefs.edit().putString("geoIpRegion", value).apply()
        }

    /**
     * Defaults to null, so an absent key reads as null; setting null removes the key, and the next
     * read returns null again.
     */
    var limitsSchedules: Set<String>?
        get() = prefs.getStringSet("limitsSchedules", null)
        set(value) {
            prefs.edit().putStringSet("limitsSchedules", value).apply()
        }

    var limitsAge: Int
        get() = prefs.getInt("limitsAge", 0)
        set(value) {
            prefs.edit().putInt("limitsAge", value).apply()
        }

    var limitsAgeEnabled: Boolean
        get() = prefs.getBoolean("limitsAgeEnabled", false)
        set(value) {
            prefs.edit().putBoolean("limitsAgeEnabled", value).apply()
        }

    var limitsFeatureEnabled: Boolean
        get() = prefs.getBoolean("limitsFeatureEnabled", false)
        set(value) {
            prefs.edit().putBoolean("limitsFeatureEnabled", value).apply()
        }

    var limitsWeekDay: Set<String>?
        get() = prefs.getStringSet("limitsWeekDay", null)
        set(value) {
            prefs.edit().putStringSet("limitsWeekDay", value).apply()
        }

    /**
     * Per the SharedPreferences contract, the returned set must not be modified in place; copy it,
     * change the copy, and assign it back so the setter writes it. An absent key reads as a new
     * empty HashSet.
     */
    var allApps: Set<String>
        get() = prefs.getStringSet("allApps", HashSet())!!
        set(value) {
            prefs.edit().putStringSet("allApps", value).apply()
        }

    var limitedApps: Set<String>
        get() = prefs.getStringSet("limitedApps", HashSet())!!
        set(value) {
            prefs.edit().putStringSet("limitedApps", value).apply()
        }

    var statsPeriods: Set<String>
        get() = prefs.getStringSet("statsPeriods", HashSet())!!
        set(value) {
            prefs.edit().putStringSet("statsPeriods", value).apply()
        }

    var regionLastSentTS: Long
        get() = prefs.getLong("regionLastSentTS", 0)
        set(value) {
            prefs.edit().putLong("regionLastSentTS", value).apply()
        }

    var lastStatsDate: Long
        get() = prefs.getLong("lastStatsDate", 0)
        set(value) {
            prefs.edit().putLong("lastStatsDate", value).apply()
        }

    var resetlastStatsDate: Boolean
        get() = prefs.getBoolean("resetlastStatsDate", false)
        set(value) {
            // commit() blocks until the write reaches disk, unlike apply() everywhere else, so the
            // value is persisted before the setter returns.
            prefs.edit().putBoolean("resetlastStatsDate", value).commit()
        }

    var appAccessGranted: Boolean
        get() = prefs.getBoolean("appAccessGranted", false)
        set(value) {
            prefs.edit().putBoolean("appAccessGranted", value).apply()
        }

    var notificationSystemDialogShown: Boolean
        get() = prefs.getBoolean("notificationSystemDialogShown", false)
        set(value) {
            prefs.edit().putBoolean("notificationSystemDialogShown", value).apply()
        }

    var denyDebug: Boolean
        get() = prefs.getBoolean("denyDebug", false)
        set(value) {
            prefs.edit().putBoolean("denyDebug", value).apply()
        }

    var sendLocationDebug: Boolean
        get() = prefs.getBoolean("sendLocationDebug", false)
        set(value) {
            prefs.edit().putBoolean("sendLocationDebug", value).apply()
        }

    var extraLimitsRequestExists: Boolean
        get() = prefs.getBoolean("extraLimitsRequestExists", false)
        set(value) {
            prefs.edit().putBoolean("extraLimitsRequestExists", value).apply()
        }

    var lastAppsSyncTS: Long
        get() = prefs.getLong("lastAppsSyncTS", 0)
        set(value) {
            prefs.edit().putLong("lastAppsSyncTS", value).apply()
        }

    /** Set when the clock or time zone is changed, cleared at midnight. */
    var timeChanged: Boolean
        get() = prefs.getBoolean("timeChanged", false)
        set(value) {
            prefs.edit().putBoolean("timeChanged", value).apply()
        }

    /**
     * Defaults to null rather than an empty string, so a null check detects a missing value.
     */
    var imei: String?
        get() = prefs.getString("imei", null)
        set(value) {
            prefs.edit().putString("imei", value).apply()
        }

    var userId: Long
        get() = prefs.getLong("userId", 0)
        set(value) {
            prefs.edit().putLong("userId", value).apply()
        }

    var registered: Boolean
        get() = prefs.getBoolean("registered", false)
        set(value) {
            prefs.edit().putBoolean("registered", value).apply()
        }

    /**
     * Stored under "introShown"; the property name and the key differ.
     */
    var intro: Boolean
        get() = prefs.getBoolean("introShown", false)
        set(value) {
            prefs.edit().putBoolean("introShown", value).apply()
        }

    /**
     * Stored under the key "permissions".
     */
    var permsChecked: Boolean
        get() = prefs.getBoolean("permissions", false)
        set(value) {
            prefs.edit().putBoolean("permissions", value).apply()
        }

    var lastParentNum: String?
        get() = prefs.getString("lastParentNum", "")
        set(value) {
            prefs.edit().putString("lastParentNum", value).apply()
        }

    var lastParentDate: Long
        get() = prefs.getLong("lastParentDate", 0)
        set(value) {
            prefs.edit().putLong("lastParentDate", value).apply()
        }

    var username: String?
        get() = prefs.getString("username", "")
        set(value) {
            prefs.edit().putString("username", value).apply()
        }

    var age: Int
        get() = prefs.getInt("age", 0)
        set(value) {
            prefs.edit().putInt("age", value).apply()
        }

    var lastSentCoordPacketTime: Long
        get() = prefs.getLong("lastSentCoordPacketTime", 0)
        set(value) {
            prefs.edit().putLong("lastSentCoordPacketTime", value).apply()
        }

    var usingAltBackend: Boolean
        get() = prefs.getBoolean("usingAltBackend", false)
        set(value) {
            prefs.edit().putBoolean("usingAltBackend", value).apply()
        }

    /**
     * Reads the flag and stores its negation; because apply() updates memory at once, two calls in
     * a row restore the original value.
     */
    fun switchUsingAltBackend() {
        usingAltBackend = !usingAltBackend
    }

    var usingLocalBackend: Boolean
        get() = prefs.getBoolean("usingLocalBackend", false)
        set(value) {
            prefs.edit().putBoolean("usingLocalBackend", value).apply()
        }

    var localBackend: String?
        get() = prefs.getString("localBackend", "")
        set(value) {
            prefs.edit().putString("localBackend", value).apply()
        }

    /**
     * adminRights must be non-null: the !! throws NullPointerException before anything is written.
     */
    fun setAdminRights(adminRights: Boolean?) {
        val editor = prefs.edit()
        editor.putBoolean("isAdminRights", adminRights!!).apply()
    }

    // "1" when the stored flag is false, "0" when it is true, null when nothing is stored
    fun isAdminRights(): String? {
        // contains() separates "never stored" (null result) from a stored false, which getBoolean
        // alone would merge with its false default.
        if (prefs.contains("isAdminRights")) {
            if (!prefs.getBoolean("isAdminRights", false)) return "1"
            // Reached only when the stored flag is true, because the false case already returned
            // above.
            if (prefs.getBoolean("isAdminRights", false)) return "0"
        }
        return null
    }

    var lastStatsTs: Long
        get() = prefs.getLong("lastStatsTs", 0)
        set(value) {
            prefs.edit().putLong("lastStatsTs", value).apply()
        }

    var loggingEnabled: Boolean
        get() = prefs.getBoolean("loggingEnabled", false)
        set(value) {
            prefs.edit().putBoolean("loggingEnabled", value).apply()
        }

    /**
     * Defaults to 60 rather than 0 when nothing is stored.
     */
    var checkinPeriod: Long
        get() = prefs.getLong("checkinPeriod", 60)
        set(value) {
            prefs.edit().putLong("checkinPeriod", value).apply()
        }

    /**
     * Int keys read with getInt; if a key held a different type, getInt would throw
     * ClassCastException instead of returning the default.
     */
    var defaultServices: Int
        get() = prefs.getInt("defaultServices", 0)
        set(value) {
            prefs.edit().putInt("defaultServices", value).apply()
        }

    // GO
    var isGODevice: Boolean
        get() = prefs.getBoolean("isGoDevice", false)
        set(value) {
            prefs.edit().putBoolean("isGoDevice", value).apply()
        }

    var avatar: Int
        get() = prefs.getInt("avatar", 0)
        set(value) {
            prefs.edit().putInt("avatar", value).apply()
        }

    /**
     * Reads 0 until a value is stored.
     */
    var keyboardHeight: Int
        get() = prefs.getInt("keyboardHeight", 0)
        set(value) {
            prefs.edit().putInt("keyboardHeight", value).apply()
        }

    var rBottom: Int
        get() = prefs.getInt("rTop", 0)
        set(value) {
            prefs.edit().putInt("rTop", value).apply()
        }

    /**
     * The stored key carries a "set" prefix that the property name drops; the default is null, so
     * an absent value is detectable.
     */
    var unsentToken: String?
        get() = prefs.getString("setUnsentToken", null)
        set(value) {
            prefs.edit().putString("setUnsentToken", value).apply()
        }

    /**
     * Also null when absent and stored under a "set"-prefixed key.
     */
    var unsentTokenFlag: String?
        get() = prefs.getString("setUnsentTokenFlag", null)
        set(value) {
            prefs.edit().putString("setUnsentTokenFlag", value).apply()
        }

    /**
     * Defaults to false until something stores true.
     */
    var powerAlertSent: Boolean
        get() = prefs.getBoolean("powerAlertSent", false)
        set(value) {
            prefs.edit().putBoolean("powerAlertSent", value).apply()
        }

    /**
     * Defaults to 0 when never stored, as an Int under its own key.
     */
    var triggerShown: Int
        get() = prefs.getInt("triggerShown", 0)
        set(value) {
            prefs.edit().putInt("triggerShown", value).apply()
        }

}
