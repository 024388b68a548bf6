package kz.alletia.siriuschat;

import android.content.Context;
import android.location.LocationManager;

/**
 * Static forms of the device checks for Java callers.
 */
public class Utils {

    public static boolean isHuawei() {
        return kz.alletia.siriuschat.util.Utils.INSTANCE.isHuawei();
    }

    public static boolean isXiaomi() {
        return kz.alletia.siriuschat.util.Utils.INSTANCE.isXiaomi();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
