/*
 * Holds a title TextView and a subtitle TextView, assigned from the constructor arguments in that
 * order.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleSubtitleHolder {
  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  public TitleSubtitleHolder(@NonNull TextView title,
      @NonNull TextView subtitle) {
    this.titleText = title;
    this.subtitleText = subtitle;
  }

}
