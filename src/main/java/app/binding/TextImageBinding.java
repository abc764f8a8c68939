/*
 * Holds a text, two images and a second text from a ConstraintLayout-rooted layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextImageBinding {
  public final TextView closeButton;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final TextView textView;

  /**
   * The titleText argument is stored in the TextView field named closeButton.
   */
  public TextImageBinding(ConstraintLayout constraintlayout, TextView titleText,
      ImageView imageview, ImageView imageview1, TextView textview) {
    this.closeButton = titleText;
    imageOne = imageview;
    imageTwo = imageview1;
    this.textView = textview;
  }
}
