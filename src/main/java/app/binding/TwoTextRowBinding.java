package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextRowBinding {
  @NonNull
  public final TextView stackInfo;

  @NonNull
  public final TextView transferType;

  /**
   * stackInfo comes first. Both are TextViews, so swapping them compiles.
   */
  public TwoTextRowBinding(@NonNull TextView stackInfo, @NonNull TextView transferType) {
    this.stackInfo = stackInfo;
    this.transferType = transferType;
  }

}
