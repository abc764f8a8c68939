/*
 * Immutable holder for a ConstraintLayout root, a header View and a title TextView; the
 * constructor stores the given references without lookups or null checks.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {

    public final ConstraintLayout rootLayout;
    public final View headerView;
    public final TextView titleView;

    public HeaderBinding(
            ConstraintLayout rootView,
            View headerView,
            TextView titleView
    ) {
        this.rootLayout = rootView;

        this.headerView = headerView;
        this.titleView = titleView;
    }
}
