package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a TextView and an ImageView; the view passed as rootView is the one stored as imageView.
 */
public final class IconTextBinding {

    public final TextView textView;
    public final ImageView imageView;

    public IconTextBinding(@NonNull ImageView rootView, @NonNull TextView textView) {
        this.textView = textView;
        this.imageView = rootView;
    }
}
