// Stand-in for com.huawei.hms.api.ConnectionResult from Huawei Mobile Services (HMS Core base),
// which no registry reachable here serves: the result codes HuaweiApiAvailability returns.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
