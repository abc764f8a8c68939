package app.binding;

import android.widget.TextView;

/**
 * Wraps one TextView so callers reach it through a single typed field.
 */
public final class SingleTextBinding2 {
  public final TextView textView;

  public SingleTextBinding2(TextView textview) {
    textView = textview;
  }
}
