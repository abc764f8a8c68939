package sensor;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import stealth.ShakeDetector;

/**
 * What the stealth-mode shake needs between lifecycle calls: the sensor manager and accelerometer
 * that StealthModeController looks up, the shake detector it registers, and the stealth dialog
 * that ShakeDetector shows (at most one at a time).
 */
public final class SensorBridge {
    public SensorManager sensorManager;
    public Sensor sensor;
    public ShakeDetector shakeDetector;
    public Object dialog;
}
