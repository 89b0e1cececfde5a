/*
 * Listens to the rotation-vector sensor on a dedicated handler thread and turns each reading into
 * azimuth, pitch and roll, which it hands to a SensorListener on that same thread. start() and
 * stop() bracket the registration and may each be called repeatedly, because the thread field is
 * both the thread handle and the started flag. Listeners therefore run off the main thread and
 * must pass results on through thread-safe writes or posts.
 */
package livewall;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

/** The tilt helper: turns rotation-vector readings, taken on a thread of its own, into orientation angles. */
public class SensorHelper implements SensorEventListener {
    private final SensorManager sensorManager;
    private final SensorListener listener;
    /**
     * Reused for every reading, so the array handed to the listener is overwritten by the next
     * one; a listener that keeps the angles must copy them.
     */
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private HandlerThread thread;

    public SensorHelper(Context context, SensorListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // If it is already started, or the device has no rotation-vector sensor, nothing is
        // registered and the listener never hears anything.
        if (thread != null || sensor == null) {
            return;
        }
        thread = new HandlerThread("tilt");
        thread.start();
        // The handler built on the thread's looper makes onSensorChanged run on the tilt thread
        // rather than the main thread.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, new Handler(thread.getLooper()));
    }

    public void stop() {
        if (thread == null) {
            return;
        }
        // Unregistering before quitting keeps new readings from being posted to a looper that is
        // shutting down; quitSafely still delivers the readings already queued.
        sensorManager.unregisterListener(this);
        thread.quitSafely();
        // Clearing the field lets a later start() create a fresh thread.
        thread = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The vector's values become a 3x3 rotation matrix, which getOrientation turns into
        // radians: index 0 azimuth, 1 pitch, 2 roll.
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        listener.onSensorChanged(orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
