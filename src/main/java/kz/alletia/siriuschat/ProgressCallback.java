/*
 * Lets a holder expose and replace the AsyncTask it tracks and react to cancellation.
 */
package kz.alletia.siriuschat;

import android.os.AsyncTask;

public interface ProgressCallback {
    AsyncTask getTask();
    void setTask(AsyncTask task);
    void onCancel();
}
