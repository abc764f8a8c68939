/*
 * Holds four image views and a text view inside a RelativeLayout root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageGridBinding {
  public final RelativeLayout rootLayout;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final TextView textView;

  /**
   * The four ImageView arguments fill imageOne through imageFour in call order, and the first
   * TextView argument becomes textView.
   */
  public ImageGridBinding(RelativeLayout relativelayout, ImageView imageview, ImageView imageview1,
      ImageView imageview2, ImageView imageview3, TextView textView,
      TextView textview1) {
    rootLayout = relativelayout;
    imageOne = imageview;
    imageTwo = imageview1;
    imageThree = imageview2;
    imageFour = imageview3;
    this.textView = textView;
  }
}
