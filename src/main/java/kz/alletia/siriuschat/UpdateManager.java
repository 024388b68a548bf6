/*
 * Keeps one shared, lazily created wrapper around the Play in-app update API that offers flexible
 * updates and reports when a downloaded update is ready to install. checkForUpdate must run first,
 * since it creates the AppUpdateManager that every other method needs and otherwise returns early
 * without it. When it finds an available flexible update, it starts the Play update flow. Once
 * registerListener is called, the install-state callback watches the download and, on DOWNLOADED,
 * either asks the attached UpdateListener to show its snackbar or installs at once.
 */
package kz.alletia.siriuschat;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public final class UpdateManager {
    /**
     * Request code passed to startUpdateFlowForResult, so the result of the update dialog reaches
     * the activity's onActivityResult under this value.
     */
    public static final int UPDATE_REQUEST_CODE = 8;

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static UpdateManager instance;
    /**
     * Stays null until checkForUpdate runs, and each later call to checkForUpdate replaces it.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Optional UI callback; while it is null, a finished download is installed straight away
     * instead of being announced.
     */
    private UpdateListener updateListener;

    public interface UpdateListener {
        void onShowSnackbar();
    }

    private final String ERROR_TAG = "UPDATE_ERROR";

    /**
     * Install-state callback that reacts only to the DOWNLOADED status, so progress updates and
     * other states are ignored.
     */
    private final InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onUpdateDownloaded();
        }
    };

    private UpdateManager() {
    }

    /**
     * Not synchronized, so it relies on being called from one thread, such as the main thread.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }

        return instance;
    }

    public void attachUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    public void detachUpdateListener() {
        updateListener = null;
    }

    public void checkForUpdate(Activity activity) {
        appUpdateManager = AppUpdateManagerFactory.create(activity);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // These values are read right after the request is made, so the task has usually not
        // completed yet.
        System.out.println("=======UPDATE is Complete: " + appUpdateInfoTask.isComplete());
        System.out.println("=======UPDATE is Successful: " + appUpdateInfoTask.isSuccessful());
        System.out.println("=======UPDATE exception: " + appUpdateInfoTask.getException());

        appUpdateInfoTask.addOnCompleteListener(task -> {
            System.out.println("=======UPDATE Complete: " +  task);
            System.out.println("=======UPDATE Complete: " +  task.isComplete());
            System.out.println("=======UPDATE Complete: " +  task.isSuccessful());
            System.out.println("=======UPDATE Complete: " +  String.valueOf(task.getException()));
        });

        appUpdateInfoTask.addOnFailureListener(e -> {
             System.out.println("=======UPDATE Failure: " +  e);
             System.out.println("=======UPDATE Failure: " +  e.getLocalizedMessage());
        });

        // An update that was already downloaded earlier, for example before the app restarted, is
        // announced again. Otherwise the flow starts only for an available update that allows the
        // FLEXIBLE type, and only while the activity is still alive to host the dialog.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                System.out.println("=======UPDATE Success: " + appUpdateInfo.availableVersionCode());

                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    if(updateListener != null) updateListener.onShowSnackbar();
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && !activity.isFinishing()) {
                    try {
                        startUpdate(appUpdateInfo, activity);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        );
    }

    private void startUpdate(AppUpdateInfo appUpdateInfo, Activity activity) throws IntentSender.SendIntentException {
        if (appUpdateManager == null) return;

        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                activity,
                UPDATE_REQUEST_CODE
        );
    }

    /**
     * Call after checkForUpdate. Without this, onUpdateDownloaded never runs for a download
     * started in this session.
     */
    public void registerListener() {
        if (appUpdateManager == null) return;

        appUpdateManager.registerListener(listener);
    }

    public void completeUpdate() {
        if (appUpdateManager == null) return;

        // Installs the downloaded update and restarts the app.
        appUpdateManager.completeUpdate();
    }

    private void onUpdateDownloaded() {
        if (appUpdateManager == null) return;

        // Unregisters first so that one download causes only one snackbar or one install.
        appUpdateManager.unregisterListener(listener);

        if (updateListener != null) {
                updateListener.onShowSnackbar();
            } else {
                appUpdateManager.completeUpdate();
        }
    }
}
