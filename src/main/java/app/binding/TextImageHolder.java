/*
 * Holds one TextView and one ImageView as final fields; of the constructor's two TextView
 * arguments, the first becomes text.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextImageHolder {
  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView imageView;

  public TextImageHolder(@NonNull TextView text, @NonNull ImageView imageView, @NonNull TextView view) {
    this.text = text;
    this.imageView = imageView;
  }
}
