package kz.alletia.siriuschat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

/**
 * Started by Play services through the PendingIntent UserActivity registers. Reports the most
 * probable activity as an in-app ACTIVITY_RECOGNITION_DATA broadcast with the extras "activity"
 * (a DetectedActivity type) and "confidence" (0-100).
 */
public class ActivityRecognitionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ActivityRecognitionResult.hasResult(intent)) {
            DetectedActivity activity = ActivityRecognitionResult.extractResult(intent).getMostProbableActivity();
            Intent data = new Intent(Const.ACTIVITY_RECOGNITION_DATA);
            data.setPackage(getPackageName());
            data.putExtra("activity", activity.getType());
            data.putExtra("confidence", activity.getConfidence());
            sendBroadcast(data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
