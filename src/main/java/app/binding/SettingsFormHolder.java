package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.input.InputView;

/**
 * Holds a settings form: the button, the email and password InputViews, a card container, an
 * android.widget ProgressBar, the status text, a remember switch and the footer.
 */
public final class SettingsFormHolder {
  @NonNull
  public final LargeButton button;

  @NonNull
  public final InputView emailInput;

  @NonNull
  public final CardContainerView cardContainer;

  @NonNull
  public final InputView passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat rememberSwitch;

  @NonNull
  public final TextView footerText;

  /**
   * cardContainer sits between emailInput and passwordInput in the argument list; keep that order
   * when calling.
   */
  public SettingsFormHolder(@NonNull ConstraintLayout rootLayout, @NonNull LargeButton button,
      @NonNull InputView emailInput, @NonNull CardContainerView cardContainer,
      @NonNull InputView passwordInput, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull SwitchCompat rememberSwitch,
      @NonNull TextView footerText) {
    this.button = button;
    this.emailInput = emailInput;
    this.cardContainer = cardContainer;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.rememberSwitch = rememberSwitch;
    this.footerText = footerText;
  }
}
