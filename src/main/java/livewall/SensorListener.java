/*
 * Receives SensorHelper's orientation angles on the helper's tilt thread and answers a flag query
 * of its own.
 */
package livewall;

public interface SensorListener {
    boolean isSensorsEnabled();

    /** The orientation angles (azimuth, pitch, roll) of the latest reading. */
    void onSensorChanged(float[] orientation);
}
