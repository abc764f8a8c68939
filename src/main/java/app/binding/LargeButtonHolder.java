/*
 * Wraps one LargeButton in a final field assigned by the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonHolder {
  @NonNull public final LargeButton button;

  public LargeButtonHolder(@NonNull LargeButton button) {
    this.button = button;
  }

}
