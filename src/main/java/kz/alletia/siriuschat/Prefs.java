/*
 * Singleton over the private SharedPreferences file "SiriusPreferences", where each getter/setter
 * pair reads or writes one key. Setters use apply(), so later getters see the value at once while
 * the disk write runs in the background. Getters return a fixed default when a key is absent:
 * false, 0, an empty string or null. instance() creates the single object lazily from
 * MyBaseApp.getContext(), so the application's onCreate must run first.
 */
package kz.alletia.siriuschat;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String TAG = "Prefs";
    /**
     * Created lazily by instance() and shared by every caller in the process.
     */
    private static Prefs Instance = null;
    private SharedPreferences prefs = null;

    /**
     * Used by instance(). It depends on MyBaseApp's static context already being set.
     */
    private Prefs() {
        super();
        prefs = MyBaseApp.getContext().getSharedPreferences("SiriusPreferences", Context.MODE_PRIVATE);
    }

    private Prefs(final Context context) {
        super();
        prefs = context.getSharedPreferences("SiriusPreferences", Context.MODE_PRIVATE);
    }

    public static Prefs instance() {
        if (Instance == null) {
            Instance = new Prefs();
        }
        return Instance;
    }

    /**
     * Marks every setup step as done and the intro as shown, and turns alarm mode off. Each call
     * goes through instance(), which returns this same object.
     */
    public void setAllConfigured() {
        Prefs.instance().setAlarmMode(false);
        Prefs.instance().setBatterySaverConfigured(true);
        Prefs.instance().setAutostartConfigured(true);
        Prefs.instance().setSupermodeConfigured(true);
        Prefs.instance().setInitialConfigured(true);
        Prefs.instance().setTrafficConfigured(true);
        Prefs.instance().setActivityLimitConfigured(true);
        Prefs.instance().setInitialConfigured(true);
        Prefs.instance().setBatteryExceptConfigured(true);
        Prefs.instance().setIntroShown(true);
    }

    public void setImei(final String imei) {
        prefs.edit().putString("imei", imei).apply();
    }

    /**
     * Returns the value stored under "imei", or null when none was stored.
     */
    public String getImei() {
        String imei = prefs.getString("imei", null);
        String fallbackImei = MyBaseApp.IMEI;
        if(prefs == null) {
            return fallbackImei;
        }
        else {
            return imei;
        }
    }

    public void setUserId(final long userId) {
        prefs.edit().putLong("userId", userId).apply();
    }

    /**
     * Boxed Long, 0 when no user id was saved.
     */
    public Long getUserId() {
        return prefs.getLong("userId", 0);
    }

    public void setLastParentNum(final String lastParentNum) {
        prefs.edit().putString("lastParentNum", lastParentNum).apply();
    }
    public String getLastParentNum() {
        return prefs.getString("lastParentNum", "");
    }

    public void setLastParentDate(long lastDate) {
        prefs.edit().putLong("lastParentDate", lastDate).apply();
    }

    public long getLastParentDate() {
        return prefs.getLong("lastParentDate", 0);
    }

    public void setAlarmMode(boolean alarmMode) {
        prefs.edit().putBoolean("alarmMode", alarmMode).apply();
    }

    public boolean getAlarmMode() {
        return prefs.getBoolean("alarmMode", false);
    }

    //unsentToken
    public void setUnsentToken(final String token) {
        // Stored under the key "setUnsentToken". getUnsentToken returns null when it is absent.
        prefs.edit().putString("setUnsentToken", token).apply();
    }

    public String getUnsentToken() {
        return prefs.getString("setUnsentToken", null);
    }

    public void setUnsentTokenFlag(final String flag) {
        prefs.edit().putString("setUnsentTokenFlag", flag).apply();
    }

    public String getUnsentTokenFlag() {
        // The default is the four-character text "null", not a null reference. An absent flag
        // therefore reads as that text.
        return prefs.getString("setUnsentTokenFlag", "null");
    }

    public void setCheckinPeriod(long checkinPeriod) {
        prefs.edit().putLong("checkinPeriod", checkinPeriod).apply();
    }

    public long getCheckinPeriod() {
        // Defaults to 60 when unset.
        return prefs.getLong("checkinPeriod", 60);
    }

    public void setAutostartConfigured(boolean configured) {
        prefs.edit().putBoolean("autostartConfigured", configured).apply();
    }

    public boolean isAutostartConfigured() {
        return prefs.getBoolean("autostartConfigured", false);
    }

    public void setActivityLimitConfigured(boolean configured) {
        prefs.edit().putBoolean("activityLimitConfigured", configured).apply();
    }

    public boolean isActivityLimitConfigured() {
        return prefs.getBoolean("activityLimitConfigured", false);
    }

    public void setSupermodeConfigured(boolean configured) {
        prefs.edit().putBoolean("supermodeConfigured", configured).apply();
    }

    public boolean isSupermodeConfigured() {
        return prefs.getBoolean("supermodeConfigured", false);
    }

    public boolean isBatterySaverConfigured() {
        return prefs.getBoolean("batterySaverConfigured", false);
    }

    public void setBatterySaverConfigured(boolean configured) {
        prefs.edit().putBoolean("batterySaverConfigured", configured).apply();
    }

    public void setInitialConfigured(boolean configured) {
        prefs.edit().putBoolean("initialConfigured", configured).apply();
    }

    public boolean isInitialConfigured() {
        return prefs.getBoolean("initialConfigured", false);
    }

    public boolean isBatteryExceptConfigured() {
        return prefs.getBoolean("batteryExceptConfigured", false);
    }

    public void setBatteryExceptConfigured(boolean configured) {
        prefs.edit().putBoolean("batteryExceptConfigured", configured).apply();
    }

    public boolean isTrafficConfigured() {
        return prefs.getBoolean("trafficConfigured", false);
    }

    public void setTrafficConfigured(boolean configured) {
        prefs.edit().putBoolean("trafficConfigured", configured).apply();
    }

    public boolean isIntroShown() {
        return prefs.getBoolean("introShown", false);
    }

    public void setIntroShown(boolean configured) {
        prefs.edit().putBoolean("introShown", configured).apply();
    }

    public boolean isUsingAltBackend() {
        return prefs.getBoolean("usingAltBackend", false);
    }

    public void setUsingAltBackend(boolean altBackend) {
        prefs.edit().putBoolean("usingAltBackend", altBackend).apply();
    }

    /**
     * Reads the flag, then writes its opposite. Only this file's copy changes, not the
     * TrackerPrefs flag of the same name.
     */
    public void switchUsingAltBackend(){
        if(isUsingAltBackend()){
            setUsingAltBackend(false);
        }else{
            setUsingAltBackend(true);
        }
    }

    public void setMainActivityRunning(boolean running){
        prefs.edit().putBoolean("isMainActivityRunning", running).apply();
    }

    public boolean isMainActivityRunning(){
        return prefs.getBoolean("isMainActivityRunning", false);
    }

    /**
     * A null argument throws NullPointerException when it is unboxed for putBoolean.
     */
    public void setAdminRights(Boolean right){
        prefs.edit().putBoolean("isAdminRights", right).apply();
    }

    /**
     * Returns "1" when the stored flag is false, "0" when it is true, and null when the key was
     * never written. The contains() check is what tells "never set" apart from false.
     */
    public String isAdminRights(){
        if(prefs.contains("isAdminRights")){
            if(!prefs.getBoolean("isAdminRights", false)) {
                return "1";
            }
            if(prefs.getBoolean("isAdminRights", false)){
                return "0";
            }
        }
        return null;
    }

    public int getKeyboardHeight() {
        return prefs.getInt("keyboardHeight", 0);
    }

    public void setKeyboardHeight(int height) {
        prefs.edit().putInt("keyboardHeight", height).apply();
    }

    /**
     * Both getter and setter use the key "rTop", with a default of 0.
     */
    public int getRBottom() {
        return prefs.getInt("rTop", 0);
    }

    public void setRBottom(int rBottom) {
        prefs.edit().putInt("rTop", rBottom).apply();
    }

    public void setTouchGender(boolean state) {
        prefs.edit().putBoolean("touchGender", state).apply();
    }
    public boolean getTouchGender() {
        return prefs.getBoolean("touchGender", false);
    }

    public void setTouchAge(boolean state) {
        prefs.edit().putBoolean("touchAge", state).apply();
    }
    public boolean getTouchAge() {
        return prefs.getBoolean("touchAge", false);
    }

    public boolean getTouchCode(){
        return prefs.getBoolean("touchCode", false);
    }
    public void setTouchCode(boolean state){
        prefs.edit().putBoolean("touchCode", state).apply();
    }

    public boolean getTouchName(){
        return prefs.getBoolean("touchName", false);
    }
    public void setTouchName(boolean state){
        prefs.edit().putBoolean("touchName", state).apply();
    }

    /**
     * MyBaseApp.checkServices writes 0 when Google Play is available and 1 when only Huawei
     * services are. The getter defaults to 0.
     */
    public void setDefaultServices(int services){
        prefs.edit().putInt("defaultServices", services).apply();
    }

    public int getDefaultServices(){
        return prefs.getInt("defaultServices", 0);
    }

    public boolean getPermissionsGranted() {
        return prefs.getBoolean("permissions", false);
    }

    public void setPermissionsGranted(boolean granted) {
        prefs.edit().putBoolean("permissions", granted).apply();
    }

    public void setNeedInputAge(boolean isAge) {
        prefs.edit().putBoolean("inputAge", isAge).apply();
    }
    public boolean getNeedInputAge() {
        return prefs.getBoolean("inputAge", false);
    }

    public void setAge(int age) {
        prefs.edit().putInt("age", age).apply();
    }

    public int getAge() {
        return prefs.getInt("age", 0);
    }

    /**
     * TrackerUtils reads this flag to pick the local backend, but takes the host from
     * TrackerPrefs, not from getLocalBackend here.
     */
    public boolean isUsingLocalBackend() {
        return prefs.getBoolean("usingLocalBackend", false);
    }

    public void setUsingLocalBackend(boolean usingLocalBackend) {
        prefs.edit().putBoolean("usingLocalBackend", usingLocalBackend).apply();
    }

    public String getLocalBackend() {
        return prefs.getString("localBackend", null);
    }

    public void setLocalBackend(String localBackend) {
        prefs.edit().putString("localBackend", localBackend).apply();
    }

    public String getUsername() {
        return prefs.getString("username", "");
    }

    public void setUsername(String username) {
        prefs.edit().putString("username", username).apply();
    }

    /**
     * getPin defaults to an empty string. Whether the PIN is enabled is kept separately under
     * "pinEnabled".
     */
    public void setPin(String pincode) { prefs.edit().putString("pincode", pincode).apply(); }

    public String getPin() {
        return prefs.getString("pincode", "");
    }

    public boolean getPinEnabled() {return prefs.getBoolean("pinEnabled", false);}

    public void setPinEnabled(boolean pinEnabled) {prefs.edit().putBoolean("pinEnabled", pinEnabled).apply();}

    public void setLoggingEnabled(boolean loggingEnabled) { prefs.edit().putBoolean("loggingEnabled", loggingEnabled).apply(); }

    public boolean getLoggingEnabled() { return prefs.getBoolean("loggingEnabled", false); }

    public void setAccessFirstStart(boolean firstAccessStart) { prefs.edit().putBoolean("accessFirstStart", firstAccessStart).apply(); }

    public boolean getAccessFirstStart() { return prefs.getBoolean("accessFirstStart", false);}
}
