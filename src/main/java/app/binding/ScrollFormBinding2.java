/*
 * Holds the views of a scrolling screen inside a ScrollView: an image, a title, a large button and
 * a footer text.
 */
package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class ScrollFormBinding2 {
  public final ScrollView scrollView;

  public final AppCompatImageView imageView;

  public final TextView titleText;

  public final LargeButton button;

  public final TextView footerText;

  /**
   * titleText and footerText share a type, so their positions in the call decide which field each
   * one fills.
   */
  public ScrollFormBinding2(ScrollView scrollview, AppCompatImageView appcompatimageview,
      TextView titleText, LargeButton largebutton, TextView footerText) {
    scrollView = scrollview;
    imageView = appcompatimageview;
    this.titleText = titleText;
    button = largebutton;
    this.footerText = footerText;
  }
}
