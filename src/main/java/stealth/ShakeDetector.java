/*
 * Watches sensor readings for sharp shakes. On each counted shake it replaces any showing stealth
 * dialog with a new one that offers to switch the "StealthMode" preference on or off. It acts only
 * once host is set, and host must be a StealthContext, which supplies the preference store, the
 * activity and a holder for the current dialog. lastShakeTime and shakeCount carry state across
 * events, so shakes closer together than 500 ms are dropped.
 */
package stealth;

import sensor.SensorBridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.pelnenex.androlinxo.components.R;

import compat.ColorResolver;
import observers.SharedPreferencesStore;

import logging.AppLogger;

public final class ShakeDetector implements SensorEventListener {

    /**
     * Must be set to a StealthContext before events have any effect; while null, onSensorChanged
     * does nothing.
     */
    public StealthHost host = null;
    /**
     * Starts at 0, so the first shake passes the 500 ms check and resets the count.
     */
    public long lastShakeTime;
    public int shakeCount;

    public ShakeDetector() {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (host != null) {
            // Reads the first three values as x, y and z in m/s²; dividing by 9.80665 converts
            // them to multiples of standard gravity.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float gX = x / 9.80665F;
            float gY = y / 9.80665F;
            float gZ = z / 9.80665F;
            // Example: values 20, 20 and 10 give about 2.04, 2.04 and 1.02 g, a magnitude near
            // 3.06, which is above 2.7. A phone at rest reads about 1 g.
            float gforce = (float) Math.sqrt((gX * gX + gY * gY + gZ * gZ));

            if (gforce > 2.7F) {
                long now = System.currentTimeMillis();
                // Ignore shakes within 500 ms of the last one; reset the count after 3 s
                if (lastShakeTime + 500L > now) {
                    return;
                }
                // Example: with the last shake at 10000 ms, a shake at 10400 is dropped above,
                // while one at 14000 comes over 3 s later, so the count restarts.
                if (lastShakeTime + 3000L < now) {
                    shakeCount = 0;
                }
                lastShakeTime = now;
                ++shakeCount;
                StealthContext c = (StealthContext) host;
                SensorBridge dialogHolder = c.dialogHolder;
                // After the increment the count is at least 1, so every counted shake reaches the
                // dialog code.
                if (shakeCount >= 1) {
                    try {
                        // Only one dialog is kept: a showing one is dismissed and the holder
                        // cleared before the next is built.
                        if (dialogHolder.dialog != null && ((AlertDialog) dialogHolder.dialog).isShowing()) {
                            ((AlertDialog) dialogHolder.dialog).dismiss();
                            dialogHolder.dialog = null;
                        }
                        // The stored flag decides whether the texts offer activating or
                        // deactivating; an unset flag counts as false.
                        boolean isStealthEnabled = ((SharedPreferencesStore) c.observer)
                                .getBoolean("StealthMode", false);
                        Activity activity = c.activity;
                        CharSequence text;
                        CharSequence messageButtonStringId;
                        if (isStealthEnabled) {
                            text = activity.getString(R.string.stealthDeActivateText);
                            messageButtonStringId = activity.getString(R.string.stealthDeActivate);
                        } else {
                            text = activity.getString(R.string.stealthActivateText);
                            messageButtonStringId = activity.getString(R.string.stealthActivate);
                        }

                        SpannableStringBuilder message = new SpannableStringBuilder(text);
                        message.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle_MediumBody), 0, message.length(), 0);
                        message.setSpan(new ForegroundColorSpan(ColorResolver.getColor(activity, R.color.primarySystem)), 0, message.length(), 0);

                        SpannableStringBuilder title = new SpannableStringBuilder(activity.getString(R.string.stealthTitle));
                        title.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle_MediumTitle_Em), 0, title.length(), 0);
                        title.setSpan(new ForegroundColorSpan(ColorResolver.getColor(activity, R.color.primarySystem)), 0, title.length(), 0);
                        // The styled message set second replaces the plain text. The positive
                        // button toggles through StealthToggleListener with 1; the negative one,
                        // with 0, only dismisses.
                        Dialog dialog = new AlertDialog.Builder(activity)
                                .setTitle(title)
                                .setMessage(text)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(messageButtonStringId, new StealthToggleListener(c, 1))
                                .setNegativeButton(activity.getString(R.string.stealthNo), new StealthToggleListener(c, 0))
                                .create();

                        dialogHolder.dialog = dialog;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ColorResolver.getColor((
                                (AlertDialog) dialogHolder.dialog).getContext(), R.color.quaternarySystem)));
                        // A finishing activity gets no dialog shown, though the holder still keeps
                        // it.
                        if (!activity.isFinishing()) {
                            ((AlertDialog) dialogHolder.dialog).show();
                        }
                    } catch (Exception exception) {
                        // Any failure while building or showing the dialog is logged, and the
                        // event is dropped.
                        String logMessage = "Dialog is not attached";
                        Object[] logArgs = new Object[0];
                        AppLogger.INSTANCE.error(exception, logMessage, logArgs);
                    }
                }

            }
        }
    }
}
