/*
 * Pairs a small button with its text label as final fields, assigned once in the constructor,
 * giving callers direct access to both views.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class ButtonLabelBinding {
  @NonNull
  public final SmallButton button;

  @NonNull
  public final TextView label;

  public ButtonLabelBinding(@NonNull SmallButton button, @NonNull TextView label) {
    this.button = button;
    this.label = label;
  }
}
