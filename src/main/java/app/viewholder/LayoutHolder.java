package app.viewholder;

import android.widget.LinearLayout;

/**
 * Holds a reference to a linear layout.
 */
public final class LayoutHolder {
    /**
     * Final, so each holder keeps one layout for its whole life.
     */
    public final LinearLayout layout;

    public LayoutHolder(LinearLayout layout) {
        this.layout = layout;
    }
}
