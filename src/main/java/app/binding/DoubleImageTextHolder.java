/*
 * Keeps two image-and-text pairs as four final fields, each set from the constructor argument of
 * the same name.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DoubleImageTextHolder {
  @NonNull public final ImageView firstImage;

  @NonNull public final TextView firstText;

  @NonNull public final ImageView secondImage;

  @NonNull public final TextView secondText;

  /**
   * The order alternates image, text, image, text, and swapping the two TextView arguments still
   * compiles.
   */
  public DoubleImageTextHolder(@NonNull ImageView firstImage,
      @NonNull TextView firstText, @NonNull ImageView secondImage,
      @NonNull TextView secondText) {
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
  }

}
