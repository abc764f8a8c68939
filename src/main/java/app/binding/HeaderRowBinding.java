package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The move header of the category picker: its title and the subtitle above the list.
 */
public final class HeaderRowBinding {
  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  public HeaderRowBinding(@NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
