/*
 * Pairs an ImageView and a TextView in final fields, each set from the constructor argument of the
 * same name.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageTextHolder {
  @NonNull public final ImageView iconView;

  @NonNull public final TextView textView;

  public ImageTextHolder(@NonNull ImageView iconView, @NonNull TextView textView) {
    this.iconView = iconView;
    this.textView = textView;
  }

}
