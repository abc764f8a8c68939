package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title with two ImageViews; icon1 and icon2 bind by argument order only.
 */
public final class TitleIconsBinding {
    public final TextView title;
    public final ImageView icon1;
    public final ImageView icon2;

    public TitleIconsBinding(TextView title, ImageView icon1, ImageView icon2) {
        this.title = title;
        this.icon1 = icon1;
        this.icon2 = icon2;
    }
}
