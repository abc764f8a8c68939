package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InstantPaymentBinding {
  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final SwitchCompat switchCompat;

  /**
   * switchCompat holds instantPaymentSwitch. TransferSummaryBinding nests this binding as
   * instantPayment.
   */
  public InstantPaymentBinding(@NonNull ConstraintLayout constraintLayout,
      @NonNull SwitchCompat instantPaymentSwitch) {
    this.constraintLayout = constraintLayout;
    this.switchCompat = instantPaymentSwitch;
  }

}
