package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

/**
 * Views of loginprocess_congrat_fragment that LoginCongratFragment keeps: the root and the
 * button that goes on to adding a bank.
 */
public final class LoginprocessCongratFragmentBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final LargeButton addBankButton;

  public LoginprocessCongratFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeButton addBankButton) {
    this.root = rootView;
    this.addBankButton = addBankButton;
  }
}
