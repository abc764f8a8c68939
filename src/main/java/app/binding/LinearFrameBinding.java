/*
 * Holds a LinearLayout root with a cancel frame, an image, a footer LinearLayout and a text view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearFrameBinding {
  public final LinearLayout root;

  public final FrameLayout flCancel;

  public final ImageView imageView;

  public final LinearLayout footer;

  public final TextView textView;

  /**
   * The first LinearLayout argument becomes root and the second becomes footer, so their order
   * must match.
   */
  public LinearFrameBinding(LinearLayout linearlayout, FrameLayout framelayout,
      ImageView imageview, LinearLayout linearlayout1, TextView textview) {
    root = linearlayout;
    flCancel = framelayout;
    imageView = imageview;
    footer = linearlayout1;
    textView = textview;
  }
}
