/*
 * Holds two LargeButtons and a TextView given to the constructor. button1 and button2 share a
 * type, so only argument order tells them apart.
 */
package app.binding;

import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class DoubleButtonBinding {
    public final LargeButton button1;
    public final LargeButton button2;
    public final TextView text;

    public DoubleButtonBinding(LargeButton button1, LargeButton button2, TextView text) {
        this.button1 = button1;
        this.button2 = button2;
        this.text = text;
    }
}
