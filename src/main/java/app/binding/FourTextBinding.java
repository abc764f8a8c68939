/*
 * Holds four text views as final fields, each assigned in the constructor from the argument of the
 * same position and name, for callers that fill them directly.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FourTextBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public FourTextBinding(@NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
