/*
 * Wraps one LargeButton supplied by the caller, exposed as the final field button.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonHolder3 {
  @NonNull
  public final LargeButton button;

  public LargeButtonHolder3(@NonNull LargeButton button) {
    this.button = button;
  }
}
