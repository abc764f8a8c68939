/*
 * Immutable holder for two TextViews, set once through the constructor without any view lookup.
 */
package app.layout.bindings;

import android.widget.TextView;

public final class PairLabelBinding {

    public final TextView firstView;
    public final TextView secondView;

    public PairLabelBinding(
            TextView firstView,
            TextView secondView
    ) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
