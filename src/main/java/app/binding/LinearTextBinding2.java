/*
 * Holds a TextView and its LinearLayout root; the constructor stores the root in the bullets
 * field.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding2 {
    public final LinearLayout bullets;
    public final TextView text;

    public LinearTextBinding2(LinearLayout root, TextView text) {
        this.bullets = root;
        this.text = text;
    }
}
