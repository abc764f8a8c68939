package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A single text view in a LinearLayout root. Both fields are set once.
 */
public final class LinearTextBinding {

    public final LinearLayout rootLayout;
    public final TextView textView;

    public LinearTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
