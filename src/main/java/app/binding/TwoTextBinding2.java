/*
 * Holds a title TextView and a subtitle TextView under a ConstraintLayout root, which getRoot
 * returns.
 */
package app.binding;

import androidx.annotation.NonNull;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding2 {
  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type, so swapped arguments compile and swap the fields.
   */
  public TwoTextBinding2(ConstraintLayout constraintlayout, TextView titleText,
      TextView subtitleText) {
    rootLayout = constraintlayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
