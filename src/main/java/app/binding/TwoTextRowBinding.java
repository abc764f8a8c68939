/*
 * Holds two text views for a row; the constructor stores stackInfo as firstText and transferType
 * as secondText.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextRowBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TwoTextRowBinding(@NonNull TextView stackInfo, @NonNull TextView transferType) {
    this.firstText = stackInfo;
    this.secondText = transferType;
  }

}
