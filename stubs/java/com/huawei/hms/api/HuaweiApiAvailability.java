// Stand-in for com.huawei.hms.api.HuaweiApiAvailability from Huawei Mobile Services (HMS Core base),
// which no registry reachable here serves. It reports HMS as missing, as on a device without it.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always SERVICE_MISSING and ignores context; the real class checks the device.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
