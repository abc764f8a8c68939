package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AppCompatTextBinding {

    public final AppCompatTextView textView;
    public final ConstraintLayout rootLayout;

    /**
     * The text comes before the root here. rootView is stored as rootLayout.
     */
    public AppCompatTextBinding(@NonNull AppCompatTextView textView,
            @NonNull ConstraintLayout rootView) {
        this.textView = textView;
        this.rootLayout = rootView;
    }
}
