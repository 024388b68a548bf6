package kz.alletia.siriuschat.background;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kz.alletia.siriuschat.push.UniListenerService;

/**
 * The periodic check-in that BackgroundWorkManager schedules: each run sends the device's current
 * states to the store.
 */
public class BackgroundWorker extends Worker {

    public BackgroundWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        System.out.println(" @@@@ Work ping");
        UniListenerService.sendActualStates();
        return Result.success();
    }
}
