/*
 * Wraps one LargeButton in a final field, set once by the constructor.
 */
package app.binding;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonBinding {
  public final LargeButton button;

  public LargeButtonBinding(LargeButton largebutton) {
    button = largebutton;
  }
}
