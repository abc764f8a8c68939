package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds one TextView label. The field is final and set once.
 */
public final class SingleLabelBinding {
  @NonNull
  public final TextView label;

  public SingleLabelBinding(@NonNull TextView label) {
    this.label = label;
  }
}
