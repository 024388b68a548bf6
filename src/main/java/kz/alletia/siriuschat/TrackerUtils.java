/*
 * Chooses backend base URLs and computes calendar boundaries in the device's default time zone.
 * Each URL getter returns a local URL when Prefs' local-backend flag is set, joining a fixed port
 * and path to the host from TrackerPrefs. Otherwise it returns a fixed alternate or primary host,
 * depending on TrackerPrefs' alternate flag. The time helpers write the current date fields back
 * into a Calendar to zero the smaller fields, but the millisecond field is left as it was.
 */
package kz.alletia.siriuschat;

import java.util.Calendar;

public class TrackerUtils {

    /**
     * If the stored local host is null, string concatenation produces a URL beginning with "null".
     */
    public static String getUrl(){
        if(Prefs.instance().isUsingLocalBackend()){
            return TrackerPrefs.instance().getLocalBackend()+":8081/api/store/";
        }else
            if(TrackerPrefs.instance().isUsingAltBackend()){
                return "https://store-2.backup-host.example:9091/api/store";
            }else {
                return "https://store-1.primary-host.example:9191/api/store";
            }
    }

    public static String getLinkUrl(){
        if(Prefs.instance().isUsingLocalBackend()){
            return TrackerPrefs.instance().getLocalBackend()+":8080/tracking-web/linktracker/";
        }else
            if(TrackerPrefs.instance().isUsingAltBackend()){
                return "https://gw-2.backup-host.example/linktracker";
            }else {
                return "https://gw-1.primary-host.example/linktracker";
            }
    }

    public static String getApiUrl(){
        if(Prefs.instance().isUsingLocalBackend()){
            return TrackerPrefs.instance().getLocalBackend()+":8080/rest-api-web/";
        }else
            if(TrackerPrefs.instance().isUsingAltBackend()){
                return "https://api-2.backup-host.example/";
            }else {
                return "https://api-1.primary-host.example/";
            }
    }

    /**
     * Calendar.set leaves MILLISECOND untouched, so the result is midnight plus the current
     * millisecond fraction. Called at 14:30:12.345, it gives 00:00:00.345 today.
     */
    public static long getStartOfDay() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        instance.set(year, month, date, 0, 0, 0);
        return instance.getTimeInMillis();
    }

    public static long getStartOfHour() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        instance.set(year, month, date, hour, 0, 0);
        return instance.getTimeInMillis();
    }

    public static long getStartOfMin() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        instance.set(year, month, date, hour, minute, 0);
        return instance.getTimeInMillis();
    }

    public static long getEndOfDay(){
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        instance.set(year, month, date, 23, 59, 59);
        return instance.getTimeInMillis();
    }

    public static long getEndOfHour(){
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        // hour + 1 relies on Calendar's lenient roll-over. At 23:xx it gives 00:00:00 of the next
        // day.
        instance.set(year, month, date, hour + 1, 0, 0);
        return instance.getTimeInMillis();
    }

    // milliseconds until just after the end of the current day
    public static long getTimerDelay() {
        long current = Calendar.getInstance().getTimeInMillis();
        // getEndOfDay is 23:59:59 plus the current milliseconds. Adding 1100 ms lands between
        // 00:00:00.100 and 00:00:01.099 of the next day.
        long endOfDay = TrackerUtils.getEndOfDay() + 1100;
        return endOfDay - current;
    }


}
