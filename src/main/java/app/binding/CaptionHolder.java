/*
 * Wraps a single caller-supplied TextView, exposed as the final field caption.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CaptionHolder {
  @NonNull
  public final TextView caption;

  public CaptionHolder(@NonNull TextView text) {
    this.caption = text;
  }
}
