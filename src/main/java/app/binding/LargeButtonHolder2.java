/*
 * Holds a single LargeButton reference, set once in the constructor and never reassigned.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonHolder2 {
  @NonNull public final LargeButton button;

  public LargeButtonHolder2(@NonNull LargeButton button) {
    this.button = button;
  }

}
