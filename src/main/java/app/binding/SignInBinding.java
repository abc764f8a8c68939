/*
 * Holds the views of a form in final fields set by the constructor: two AppCompatEditText fields,
 * two SmallButtons, a ScrollView, a nested MessageTitleBinding and a TextView.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class SignInBinding {
  @NonNull public final SmallButton smallButton;

  @NonNull public final AppCompatEditText firstEditText;

  @NonNull public final AppCompatEditText secondEditText;

  @NonNull public final MessageTitleBinding messageTitle;

  @NonNull public final ScrollView scrollView;

  @NonNull public final SmallButton secondButton;

  @NonNull public final TextView textView;

  /**
   * Parameter names differ from the fields they fill: clearSearch becomes smallButton, searchBox
   * becomes firstEditText, searchLabel becomes secondEditText, layoutKeyboard becomes
   * messageTitle, errorChallenge becomes scrollView, button becomes textView and buttonChallenge
   * becomes secondButton.
   */
  public SignInBinding(@NonNull LinearLayout rootView,
      @NonNull SmallButton clearSearch, @NonNull AppCompatEditText searchBox,
      @NonNull AppCompatEditText searchLabel, @NonNull MessageTitleBinding layoutKeyboard,
      @NonNull ScrollView errorChallenge, @NonNull TextView button,
      @NonNull SmallButton buttonChallenge) {
    this.smallButton = clearSearch;
    this.firstEditText = searchBox;
    this.secondEditText = searchLabel;
    this.messageTitle = layoutKeyboard;
    this.scrollView = errorChallenge;
    this.textView = button;
    this.secondButton = buttonChallenge;
  }

}
