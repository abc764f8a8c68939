package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

/**
 * A LargeButton and two EditTexts. Fields are final.
 */
public final class InputFormBinding {
  @NonNull
  public final LargeButton button;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  /**
   * firstInput precedes secondInput. Both are EditTexts, so swapping them compiles.
   */
  public InputFormBinding(@NonNull LinearLayout rootView, @NonNull LargeButton button,
      @NonNull EditText firstInput, @NonNull EditText secondInput) {
    this.button = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }
}
