/*
 * Groups a divider view with a title and a subtitle text view, all final and set in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DividerTitleBinding {
  @NonNull
  public final View deleteView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public DividerTitleBinding(@NonNull View divider, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    // The divider argument is kept under the name deleteView.
    this.deleteView = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
