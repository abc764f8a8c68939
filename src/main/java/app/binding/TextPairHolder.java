/*
 * Pairs two TextViews in final fields, set in argument order by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairHolder {
  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  public TextPairHolder(@NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
