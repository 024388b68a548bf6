/*
 * Application subclass that, at process start, stores the application context in a static field
 * and activates Yandex AppMetrica. On API 21 and above it also turns on Firebase Crashlytics, then
 * records whether the device counts as Huawei. Prefs and TrackerPrefs build their
 * SharedPreferences from getContext(), so their instance() calls need onCreate to have run.
 * checkServices probes Google Play and Huawei Mobile Services on its own and writes the chosen
 * service code into both preference stores.
 */
package kz.alletia.siriuschat;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyBaseApp extends Application {
    private String API_key;
    /**
     * Set in onCreate and null until then, so a Prefs.instance() or TrackerPrefs.instance() call
     * before that would throw.
     */
    private static Context context;
    public static String IMEI;
    /**
     * Defaults to false and is assigned only in onCreate. It stays false when neither service
     * reports success or the check throws.
     */
    private static boolean isHuawei;

    public MyBaseApp() {
        super();
        API_key = "00000000-0000-0000-0000-000000000000";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        // An analytics setup failure is printed and swallowed, so the rest of onCreate still runs.
        try {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(API_key).build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(this);
        } catch (Exception e) {
            System.out.println(e);
        }
        // Below Lollipop, Firebase is not initialised here at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FirebaseApp.initializeApp(this);
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(true);
        }

        try{
            GoogleApiAvailability googleInstance = GoogleApiAvailability.getInstance();
            int googleCode = googleInstance.isGooglePlayServicesAvailable(context);
            if (googleCode == ConnectionResult.SUCCESS) {
                isHuawei = false;
            }
            else{
                HuaweiApiAvailability huaweiInstance = HuaweiApiAvailability.getInstance();
                if (huaweiInstance.isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS) {
                    isHuawei = true;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isHuawei(){
        return isHuawei;
    }

    /**
     * Writes 0 when Google Play is available, even if HMS is too, and 1 only when HMS alone is
     * available. If neither reports success, nothing is written and the stored value, default 0,
     * is kept.
     */
    public static void checkServices(Context context){
        GoogleApiAvailability googleInstance = GoogleApiAvailability.getInstance();
        HuaweiApiAvailability huaweiInstance = HuaweiApiAvailability.getInstance();
        if (googleInstance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS){
            Prefs.instance().setDefaultServices(0);
            TrackerPrefs.instance().setDefaultServices(0);
        }
        if (huaweiInstance.isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS) {
            if (googleInstance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS){// if both services are active, use google for siriuschat
                Prefs.instance().setDefaultServices(0);
                TrackerPrefs.instance().setDefaultServices(0);
            }
            else{
                Prefs.instance().setDefaultServices(1);
                TrackerPrefs.instance().setDefaultServices(1);
            }
        }
    }
}
