/*
 * Wraps eleven buttons, two image views and a root RelativeLayout of one layout as final fields
 * set once by the constructor; it performs no lookup of its own.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ButtonGridImageHolder {
  @NonNull
  public final Button firstButton;

  /**
   * imageView and iconImage are two distinct ImageView references; imageView is the second
   * constructor argument, while iconImage comes after eleventhButton.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final Button ninthButton;

  @NonNull
  public final Button tenthButton;

  @NonNull
  public final Button eleventhButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Parameter order interleaves types: firstButton, then imageView, then the remaining ten
   * Buttons. Because consecutive Buttons share a type, a misordered call still compiles and
   * attaches the wrong button to a field.
   */
  public ButtonGridImageHolder(@NonNull Button firstButton, @NonNull ImageView imageView,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull Button fifthButton, @NonNull Button sixthButton, @NonNull Button seventhButton,
      @NonNull Button eighthButton, @NonNull Button ninthButton, @NonNull Button tenthButton,
      @NonNull Button eleventhButton, @NonNull ImageView iconImage,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout rootLayout) {
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
  }
}
