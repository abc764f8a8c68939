/*
 * Holds an ImageView icon and a TextView text passed to the constructor, with no lookups.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextBinding2 {
    public final ImageView icon;
    public final TextView text;

    public IconTextBinding2(ImageView icon, TextView text) {
        this.icon = icon;
        this.text = text;
    }
}
