package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps the LinearLayout root as well as its single TextView.
 */
public final class LinearTextBinding2 {
    public final LinearLayout root;
    public final TextView text;

    public LinearTextBinding2(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
