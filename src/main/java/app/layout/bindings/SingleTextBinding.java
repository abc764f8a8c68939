/*
 * Holds one TextView; the ConstraintLayout root given to the constructor is discarded, not stored.
 */
package app.layout.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding {

    public final TextView textView;

    public SingleTextBinding(
            ConstraintLayout rootView,
            TextView textView
    ) {
        this.textView = textView;
    }
}
