/*
 * Immutable holder for three TextViews in first, second and third order, assigned once by the
 * constructor without lookups or null checks.
 */
package app.layout.bindings;

import android.widget.TextView;

public final class ThreeLabelBinding {

    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public ThreeLabelBinding(
            TextView firstView,
            TextView secondView,
            TextView thirdView
    ) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
