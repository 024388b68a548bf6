/*
 * Device-admin receiver that handles the admin lifecycle callbacks for this app. When admin is
 * enabled or disabled, it sends the device's current states through UniListenerService after a
 * short delay. When profile provisioning completes, it opens EnableProfileActivity unless setup is
 * already done.
 */
package kz.alletia.siriuschat.admin;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.push.UniListenerService;

public class MyDeviceAdminReceiver extends DeviceAdminReceiver {

    private final String tag = "MyDeAdReceiver";

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // Android shows this text in the confirmation dialog when the user tries to turn off admin
        // for the app.
        return context.getString(R.string.abc_admin_receiver_status_disable_warning);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.i(tag, "onDisable");
        sendStates();
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        Log.i(tag, "onEnable");
        sendStates();

    }

    private void sendStates(){
        // A Handler created without a Looper uses the calling thread's Looper. Receiver callbacks
        // run on the main thread, so the send runs there one second (1000 ms) later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UniListenerService.sendActualStates();
            }
        }, 1000);
    }


    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        PostProvisioningHelper postProvisioningHelper = new PostProvisioningHelper(context);
        if (!postProvisioningHelper.isDone()) {
            Intent launcherIntent = new Intent(context, EnableProfileActivity.class);
            // NEW_TASK is required because the activity is started from a receiver context, not
            // from an activity.
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launcherIntent);
        }
    }

    /**
     * Builds the component name that identifies this receiver as the app's admin component, using
     * the application context.
     */
    public static ComponentName getComponentName(Context context) {
        return new ComponentName(context.getApplicationContext(),
                MyDeviceAdminReceiver.class);
    }



}
