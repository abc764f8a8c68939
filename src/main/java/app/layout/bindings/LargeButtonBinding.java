/*
 * Immutable holder pairing a LargeButton with three TextViews, filled only through the
 * constructor, which stores each reference as given without looking up views or checking for null.
 */
package app.layout.bindings;

import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.buttons.pelnenex.LargeButton;

public final class LargeButtonBinding {

    public final LargeButton button;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public LargeButtonBinding(
            LargeButton button,
            TextView firstView,
            TextView secondView,
            TextView thirdView
    ) {
        this.button = button;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
