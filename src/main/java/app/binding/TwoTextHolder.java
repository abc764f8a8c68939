/*
 * Holds two TextViews as firstText and secondText, assigned in argument order since both share a
 * type.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextHolder {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TwoTextHolder(@NonNull TextView firstText, @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
