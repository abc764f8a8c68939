/*
 * Bundles what the shake dialog needs: the dialog holder, the preference observer, the activity,
 * and the controller whose preference store StealthToggleListener flips.
 */
package stealth;

import app.receiver.Context2;

import sensor.SensorBridge;

import android.app.Activity;

import app.stealth.StealthModeController;

import observers.Observer;

public final class StealthContext implements StealthHost{
    public final SensorBridge dialogHolder;
    public final Observer observer;
    public final Activity activity;
    public final StealthModeController fragmentHost;
    /**
     * The Context2 argument is stored as an Activity, which ShakeDetector uses for strings, styles
     * and the dialog.
     */
    public StealthContext(SensorBridge dialogHolder, Observer observer, Context2 activity, StealthModeController fragmentHost) {
        this.dialogHolder = dialogHolder;
        this.observer = observer;
        this.activity = activity;
        this.fragmentHost = fragmentHost;
    }


}
