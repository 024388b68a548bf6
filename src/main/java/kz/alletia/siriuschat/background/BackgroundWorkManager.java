/*
 * Schedules BackgroundWorker as one named periodic WorkManager job, so each run sends the current
 * states on a fixed interval.
 */
package kz.alletia.siriuschat.background;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import kz.alletia.siriuschat.BaseApp;

public class BackgroundWorkManager {
    public static final String WORK_NAME = "KZ_AST_HTTP_TRACKER_WORK";

    /**
     * time is in seconds. WorkManager clamps periods under 15 minutes up to 15 minutes, and
     * REPLACE cancels any earlier schedule with the same name, so only the latest interval stays
     * active.
     */
    public static void startTimer(long time) {
        PeriodicWorkRequest backgroundWorkRequest = new PeriodicWorkRequest.Builder(BackgroundWorker.class, time, TimeUnit.SECONDS)
            .build();

        WorkManager.getInstance(BaseApp.applicationContext()).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, backgroundWorkRequest);
    }
}
