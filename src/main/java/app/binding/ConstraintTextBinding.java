package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Text inside a LinearLayout with a footer. rootLayout and footerLayout are both
 * ConstraintLayouts, so their order in the constructor matters.
 */
public final class ConstraintTextBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final ConstraintLayout footerLayout;

    public ConstraintTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout linearLayout, @NonNull TextView textView,
            @NonNull ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.footerLayout = footerLayout;
    }
}
