/*
 * Wraps one TextView in a final field set by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HeaderBinding {
  @NonNull public final TextView textView;

  public HeaderBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

}
