/*
 * Turns readings of the cumulative step-counter sensor into a count for the current day.
 * startStepCounter registers this object as the listener when the sensor exists. Each event passes
 * the raw total to calcSteps, which keeps the baseline and start-of-day time in TrackerPrefs and
 * handles counter drops and day changes. It shows a one-time notification at 3000 steps and
 * broadcasts the count to this app.
 */
package kz.alletia.siriuschat;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;
import java.util.Date;

import kz.alletia.siriuschat.push.UniListenerService;

public class StepCounter implements SensorEventListener {
    public long lastStepTime = 0;
    Context context;
    /**
     * Last raw reading seen in this process, shared by all instances. timeChanged re-runs
     * calcSteps with it.
     */
    static int lastStep;
    public StepCounter(Context context) {
        this.context = context;
    }

    public void startStepCounter() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            TrackerPrefs.instance().setStepCounterAvaliable(true);
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void calcSteps(int currentStep) {
        int initialStep = TrackerPrefs.instance().getInitialStep();
        long initialTime = TrackerPrefs.instance().getInitialTime();
        lastStepTime = Calendar.getInstance().getTimeInMillis();

        //variables for broadcast
        boolean resetProgress = false;

        // On the first run, this reading becomes the baseline and today's midnight its time.
        if (initialStep == 0 || initialTime == 0) {
            TrackerPrefs.instance().setInitialTime(TrackerUtils.getStartOfDay());
            TrackerPrefs.instance().setInitialStep(currentStep);
        }
        // A reading below the baseline means the sensor total dropped. The baseline becomes minus
        // the stored count, so the day continues: with 1200 stored and a new reading of 30, steps
        // = 30 - (-1200) = 1230.
        if (currentStep < initialStep) {
            int lastCount = TrackerPrefs.instance().getLastStep();
            TrackerPrefs.instance().setInitialStep(-lastCount);
        }
        //newDay
        if (lastStepTime - initialTime > 86400000L) {
            TrackerPrefs.instance().setInitialTime(TrackerUtils.getStartOfDay());
            TrackerPrefs.instance().setInitialStep(currentStep);
            TrackerPrefs.instance().setStepCounterPushShown(false);
            resetProgress = true;
        }
        lastStep = currentStep;
        initialStep = TrackerPrefs.instance().getInitialStep();
        int steps = lastStep - initialStep; //количество шагов после нового отсчета за день по пройденному

        if(steps >= 3000 && !TrackerPrefs.instance().getStepCounterPushShown()) {
            UniListenerService.makeColorNotification(R.string.steps3000);
            TrackerPrefs.instance().setStepCounterPushShown(true);
        }

        TrackerPrefs.instance().setLastStep(steps);
        System.out.println("Steps: " + steps + "  time: last: " + new Date(lastStepTime) + "   init: " + new Date(initialTime));

        //broadcast
        Intent intent = new Intent("kz.alletia.siriuschat.STEP_COUNTER_DATA");
        // Limiting the broadcast to this package keeps other apps from receiving it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("steps", steps);
        intent.putExtra("resetProgress", resetProgress);
        context.sendBroadcast(intent);

        System.out.println("steps:" + steps);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        calcSteps((int)sensorEvent.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public static int getStepCounterProgress() {
        return TrackerPrefs.instance().getLastStep();
    }

    /**
     * Recomputes from the last raw reading, so a clock or date change is applied without waiting
     * for a sensor event. Before the first reading of this process there is none to recompute.
     */
    public void timeChanged() {
        if (lastStep != 0) calcSteps(lastStep);
    }
}
