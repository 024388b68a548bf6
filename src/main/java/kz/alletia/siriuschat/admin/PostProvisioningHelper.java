package kz.alletia.siriuschat.admin;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import kz.alletia.siriuschat.R;

/**
 * Finishes managed-profile provisioning once: names the profile after the app and enables it.
 * The "done" flag survives restarts, so a second provisioning-complete event or a recreated
 * EnableProfileActivity does nothing.
 */
public class PostProvisioningHelper {
    private static final String PREFS = "post-provisioning";
    private static final String PREF_DONE = "done";

    private final Context context;
    private final SharedPreferences prefs;

    public PostProvisioningHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void completeProvisioning() {
        if (isDone()) return;
        prefs.edit().putBoolean(PREF_DONE, true).apply();
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = MyDeviceAdminReceiver.getComponentName(context);
        dpm.setProfileName(admin, context.getString(R.string.app_name));
        dpm.setProfileEnabled(admin);
    }

    public boolean isDone() {
        return prefs.getBoolean(PREF_DONE, false);
    }
}
