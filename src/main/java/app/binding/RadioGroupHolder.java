/*
 * Holds two SmallButtons, an input EditText and five RadioButtons supplied by the caller; the
 * holder only stores them and adds no grouping or selection logic.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class RadioGroupHolder {
  @NonNull
  public final SmallButton firstButton;

  @NonNull
  public final SmallButton secondButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioButton fourthRadio;

  @NonNull
  public final RadioButton fifthRadio;

  /**
   * Five RadioButtons in a row and two SmallButtons up front share types, so firstRadio through
   * fifthRadio, and firstButton and secondButton, are told apart only by argument order; a swap
   * compiles silently.
   */
  public RadioGroupHolder(@NonNull SmallButton firstButton, @NonNull SmallButton secondButton,
      @NonNull EditText inputField, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio,
      @NonNull RadioButton fourthRadio, @NonNull RadioButton fifthRadio) {
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.inputField = inputField;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.fifthRadio = fifthRadio;
  }
}
