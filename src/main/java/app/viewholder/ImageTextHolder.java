package app.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to an image view and a text view.
 */
public final class ImageTextHolder {
    /**
     * Both references are final, so a holder stays bound to the same two views for its whole life.
     */
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextHolder(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }
}
