package app.binding;

import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class SmallButtonTextBinding {
  public final TextView textView;

  public final SmallButton button;

  /**
   * The text view and the small button differ in type, so a swapped call fails to compile.
   */
  public SmallButtonTextBinding(TextView textview, SmallButton smallbutton) {
    textView = textview;
    button = smallbutton;
  }
}
