/*
 * Wraps a single TextView as label, set once in the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextLabelBinding {
  @NonNull
  public final TextView label;

  public TextLabelBinding(@NonNull TextView label) {
    this.label = label;
  }
}
