package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding3 {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Both arguments are TextViews, so swapping them still compiles.
   */
  public TwoTextBinding3(@NonNull TextView firstText, @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
