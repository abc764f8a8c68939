/*
 * Wraps one large button in a final field, assigned in the constructor, so callers can reach it
 * directly.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonBinding2 {
  @NonNull
  public final LargeButton button;

  public LargeButtonBinding2(@NonNull ConstraintLayout rootView, @NonNull LargeButton button) {
    this.button = button;
  }
}
