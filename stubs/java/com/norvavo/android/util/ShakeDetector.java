/*
 * Stand-in for the norvavo bug-report SDK's ShakeDetector: listens to the accelerometer and reports
 * a shake (two jolts over 2.5 g within a second, then a pause of 1.5 s) while it is enabled. While
 * locked, enable() and disable() change nothing.
 */
package com.norvavo.android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Detects the device being shaken.
 */
public class ShakeDetector implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
    private static final long SHAKE_WINDOW_MILLIS = 1000;
    private static final long SHAKE_PAUSE_MILLIS = 1500;
    private static final int SHAKE_JOLTS = 2;

    /**
     * Told of a shake, on the main thread.
     */
    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private boolean enabled = true;
    private boolean locked;
    private int jolts;
    private long firstJoltTime;
    private long lastShakeTime;
    private boolean shaken;

    public ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Starts listening to the accelerometer.
     */
    public void start(OnShakeListener listener) {
        this.listener = listener;
        Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listener = null;
    }

    public synchronized void enable() {
        if (!locked) {
            enabled = true;
        }
    }

    public synchronized void disable() {
        if (!locked) {
            enabled = false;
        }
    }

    public synchronized void lock() {
        locked = true;
    }

    public synchronized void unlock() {
        locked = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || !isEnabled()) {
            return;
        }
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_THRESHOLD_GRAVITY) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (shaken && now - lastShakeTime < SHAKE_PAUSE_MILLIS) {
            return;
        }
        if (jolts == 0 || now - firstJoltTime > SHAKE_WINDOW_MILLIS) {
            jolts = 1;
            firstJoltTime = now;
        } else {
            jolts++;
        }
        if (jolts >= SHAKE_JOLTS) {
            jolts = 0;
            shaken = true;
            lastShakeTime = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
