/*
 * Immutable holder for a title TextView, a NumberPicker and a unit TextView; the CoordinatorLayout
 * root passed to the constructor is not kept in any field.
 */
package app.layout.bindings;

import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class NumberPickerBinding {

    public final TextView titleView;
    public final NumberPicker picker;
    public final TextView unitView;

    public NumberPickerBinding(
            CoordinatorLayout rootView,
            TextView titleView,
            NumberPicker picker,
            TextView unitView
    ) {
        this.titleView = titleView;
        this.picker = picker;
        this.unitView = unitView;
    }
}
