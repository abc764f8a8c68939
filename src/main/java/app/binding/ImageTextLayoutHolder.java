/*
 * Declares no fields, so its instances hold none of the image view, text view or layout given to
 * the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextLayoutHolder {
  public ImageTextLayoutHolder(@NonNull ImageView imageView, @NonNull TextView text,
      @NonNull ConstraintLayout layout) {
  }
}
