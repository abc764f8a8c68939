package app.binding;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class DualLargeButtonBinding {
  public final LargeButton primaryButton;

  public final LargeButton secondaryButton;

  /**
   * The first LargeButton becomes primaryButton and the second secondaryButton. They share a type,
   * so order matters.
   */
  public DualLargeButtonBinding(LargeButton largebutton, LargeButton largebutton1) {
    primaryButton = largebutton;
    secondaryButton = largebutton1;
  }
}
