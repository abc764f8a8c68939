/*
 * Holds a bar of four image buttons, four text views, an image and a featurebase ProgressBar, all
 * as final fields set once.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ButtonBarBinding {
  public final AppCompatImageButton buttonOne;

  public final TextView textOne;

  public final ImageView imageView;

  public final TextView textTwo;

  public final ProgressBar progressBar;

  public final AppCompatImageButton buttonTwo;

  public final TextView textThree;

  public final AppCompatImageButton buttonThree;

  public final AppCompatImageButton buttonFour;

  public final TextView textFour;

  /**
   * Fields take arguments in order, so the TextView named textview1 becomes textTwo. All four
   * TextViews share a type, as do all four buttons, so swapping two of them compiles and silently
   * mixes up the fields.
   */
  public ButtonBarBinding(AppCompatImageButton buttonone, TextView textOne,
      ImageView imageview, TextView textview1, ProgressBar progressbar,
      AppCompatImageButton buttontwo,
      TextView textThree, AppCompatImageButton buttonthree,
      AppCompatImageButton buttonfour, TextView textFour) {
    buttonOne = buttonone;
    this.textOne = textOne;
    imageView = imageview;
    textTwo = textview1;
    progressBar = progressbar;
    buttonTwo = buttontwo;
    this.textThree = textThree;
    buttonThree = buttonthree;
    buttonFour = buttonfour;
    this.textFour = textFour;
  }
}
