/*
 * Singleton over a second SharedPreferences file, "SiriusTrackerPreferences", using the same lazy
 * instance() and apply()-based getters and setters as Prefs. Several keys share names with Prefs,
 * such as imei, userId, the backend flags, defaultServices and pinEnabled. They live in a separate
 * file, so a value written through one class is not seen through the other. The file also holds
 * StepCounter's daily state: baseline reading, start-of-day time, today's count and the 3000-step
 * notification flag.
 */
package kz.alletia.siriuschat;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackerPrefs {
    private static final String TAG = "TrackerPrefs";
    /**
     * Created on the first instance() call, from MyBaseApp's context.
     */
    private static TrackerPrefs Instance = null;
    private SharedPreferences tprefs = null;

    private TrackerPrefs() {
        super();
        tprefs = MyBaseApp.getContext().getSharedPreferences("SiriusTrackerPreferences", Context.MODE_PRIVATE);
    }

    private TrackerPrefs(final Context context) {
        super();
        tprefs = context.getSharedPreferences("SiriusTrackerPreferences", Context.MODE_PRIVATE);
    }

    public static TrackerPrefs instance() {
        if (Instance == null) {
            Instance = new TrackerPrefs();
        }
        return Instance;
    }

    public void setImei(final String imei) {
        tprefs.edit().putString("imei", imei).apply();
    }

    public String getImei() {
        return tprefs.getString("imei", null);
    }

    public void setUserId(final long userId) {
        tprefs.edit().putLong("userId", userId).apply();
    }

    public Long getUserId() {
        return tprefs.getLong("userId", 0);
    }

    public void setCheckinPeriod(long checkinPeriod) {
        tprefs.edit().putLong("checkinPeriod", checkinPeriod).apply();
    }

    public long getCheckinPeriod() {
        return tprefs.getLong("checkinPeriod", 60);
    }

    public void setAlarmMode(boolean alarmMode) {
        tprefs.edit().putBoolean("alarmMode", alarmMode).apply();
    }

    public boolean getAlarmMode() {
        return tprefs.getBoolean("alarmMode", false);
    }

    public boolean isUsingAltBackend() {
        return tprefs.getBoolean("usingAltBackend", false);
    }

    public void setUsingAltBackend(boolean altBackend) {
        tprefs.edit().putBoolean("usingAltBackend", altBackend).apply();
    }

    /**
     * Toggles only this file's flag, which is the one TrackerUtils reads to choose the alternate
     * host.
     */
    public void switchUsingAltBackend(){
        if(isUsingAltBackend()){
            setUsingAltBackend(false);
        }else{
            setUsingAltBackend(true);
        }
    }

    public void setLoggingEnabled(boolean loggingEnabled) { tprefs.edit().putBoolean("loggingEnabled", loggingEnabled).apply(); }

    public boolean getLoggingEnabled() { return tprefs.getBoolean("loggingEnabled", false); }

    public void setDefaultServices(int services){
        tprefs.edit().putInt("defaultServices", services).apply();
    }

    public int getDefaultServices(){
        return tprefs.getInt("defaultServices", 0);
    }

    /**
     * Null when unset. TrackerUtils appends a port and path to it when the local backend is on.
     */
    public String getLocalBackend() {
        return tprefs.getString("localBackend", null);
    }

    public void setLocalBackend(String localBackend) {
        tprefs.edit().putString("localBackend", localBackend).apply();
    }

    public boolean isUsingLocalBackend() {
        return tprefs.getBoolean("usingLocalBackend", false);
    }

    public void setUsingLocalBackend(boolean usingLocalBackend) {
        tprefs.edit().putBoolean("usingLocalBackend", usingLocalBackend).apply();
    }

    /**
     * Baseline raw counter reading for the current day. StepCounter stores a negative value here
     * after the sensor total drops.
     */
    public int getInitialStep() { return tprefs.getInt("initStep",0); }

    public void setInitialStep(int step) { tprefs.edit().putInt("initStep", step).apply(); }

    /**
     * Epoch milliseconds at which the baseline day began. 0 means no baseline yet.
     */
    public long getInitialTime() { return tprefs.getLong("initTime",0); }

    public void setInitialTime(long time) { tprefs.edit().putLong("initTime", time).apply(); }

    /**
     * Holds the steps counted since the baseline, not the raw sensor total.
     */
    public void setLastStep(int step) { tprefs.edit().putInt("lastStep", step).apply(); }

    public int getLastStep() { return tprefs.getInt("lastStep", 0); }

    public void setStepCounterAvaliable(boolean available) { tprefs.edit().putBoolean("stepCounter", available).apply(); }

    public Boolean getStepCounterAvaliable() { return tprefs.getBoolean("stepCounter", false); }

    /**
     * Whether today's 3000-step notification has been shown. StepCounter clears it when a new day
     * starts.
     */
    public void setStepCounterPushShown(boolean shown) { tprefs.edit().putBoolean("stepCounterPush", shown).apply(); }

    public Boolean getStepCounterPushShown() { return tprefs.getBoolean("stepCounterPush", false); }

    public boolean getPinEnabled() {return tprefs.getBoolean("pinEnabled", false);}

    public void setPinEnabled(boolean pinEnabled) {tprefs.edit().putBoolean("pinEnabled", pinEnabled).apply();}

    public void setLastStatsTs(long ts) {tprefs.edit().putLong("lastStatsTs",ts).apply();}

    public long getLastStatsTs() { return tprefs.getLong("lastStatsTs",0);}

    public boolean getpowerAlertSent() {return tprefs.getBoolean("powerAlertSent",false);}

    public void setpowerAlertSent(boolean alertSent){tprefs.edit().putBoolean("powerAlertSent",alertSent).apply();}
}
