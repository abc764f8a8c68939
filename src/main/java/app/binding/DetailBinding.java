/*
 * Holds a ConstraintLayout root with a title TextView and a value TextView, all passed in by the
 * caller and fixed after construction.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView valueText;

    public DetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
