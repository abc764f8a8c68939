/*
 * Wraps one TextView in a final field set by the constructor.
 */
package app.binding;

import android.widget.TextView;

public final class TextOnlyBinding2 {
  public final TextView text;

  public TextOnlyBinding2(TextView textview) {
    text = textview;
  }
}
