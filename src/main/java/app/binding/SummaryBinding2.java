/*
 * Holds a LinearLayout named root together with a title and a subtitle text view. The root field
 * takes the LinearLayout argument, not the CoordinatorLayout passed first.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SummaryBinding2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public SummaryBinding2(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
