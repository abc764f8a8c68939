/*
 * Holds two TextViews and an ImageView passed in by the caller; the two TextViews share a type, so
 * argument order alone decides firstText and secondText.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairIconHolder {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView iconImage;

  public TextPairIconHolder(@NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ImageView iconImage) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.iconImage = iconImage;
  }
}
