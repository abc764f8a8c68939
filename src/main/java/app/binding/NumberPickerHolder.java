/*
 * Holds a LinearLayout, three SmallButtons, three NumberPickers for hours, minutes and seconds,
 * and a summary TextView, all passed in and stored as final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class NumberPickerHolder {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SmallButton firstButton;

  @NonNull
  public final SmallButton secondButton;

  @NonNull
  public final SmallButton thirdButton;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker secondsPicker;

  @NonNull
  public final TextView summaryText;

  /**
   * Each group of three shares a type, so the pickers must come as hour, minute, seconds and the
   * buttons as first, second, third; a swapped call compiles and mislabels the fields.
   */
  public NumberPickerHolder(@NonNull LinearLayout layout, @NonNull SmallButton firstButton,
      @NonNull SmallButton secondButton, @NonNull SmallButton thirdButton,
      @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
      @NonNull NumberPicker secondsPicker, @NonNull TextView summaryText) {
    this.layout = layout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.secondsPicker = secondsPicker;
    this.summaryText = summaryText;
  }
}
