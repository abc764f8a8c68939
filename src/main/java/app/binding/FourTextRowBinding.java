/*
 * Keeps four row text views in final fields, set once in the constructor in first-to-fourth order,
 * so callers can update the row without searching for views.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FourTextRowBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public FourTextRowBinding(@NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

}
