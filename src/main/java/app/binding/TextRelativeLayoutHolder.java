/*
 * Stores a TextView as fingerprintMessage and a RelativeLayout as layout; the constructor takes
 * the text view first.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextRelativeLayoutHolder {
  @NonNull public final RelativeLayout layout;

  @NonNull public final TextView fingerprintMessage;

  public TextRelativeLayoutHolder(@NonNull TextView textView,
      @NonNull RelativeLayout layoutItemView) {
    this.fingerprintMessage = textView;
    this.layout = layoutItemView;
  }

}
