/*
 * Connects to Google Play services for activity recognition and, once connected, asks for activity
 * updates to be delivered to ActivityRecognitionService about every 20 seconds. startAct builds
 * the client and begins the asynchronous connect, and onConnected makes the request. The Context
 * must come from the one-argument constructor, because the no-argument one leaves it null.
 */
package kz.alletia.siriuschat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;

public class UserActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public GoogleApiClient mApiClient;
    Context context;

    public UserActivity() {
    }

    public UserActivity(Context context) {
        this.context = context;
    }

    public void startAct() {
        mApiClient = new GoogleApiClient.Builder(context)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Intent intent = new Intent(context, ActivityRecognitionService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every connect
        // instead of creating another one. FLAG_MUTABLE lets Play services add the result to it.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // 20000 ms is the detection interval Play services aims for, and updates may arrive more
        // or less often.
        ActivityRecognition.getClient(context)
                .requestActivityUpdates(20000L, pendingIntent);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended or failed connection only prints a line, so no updates are requested until
        // startAct is called again.
        System.out.println("123");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        System.out.println("123");
    }
}
