/*
 * Of the three constructor arguments, imageView alone is stored, in a final field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageViewHolder {
  @NonNull public final ImageView imageView;

  public ImageViewHolder(
      @NonNull RelativeLayout parent, @NonNull TextView textView,
      @NonNull ImageView imageView) {
    this.imageView = imageView;
  }

}
