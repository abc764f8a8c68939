package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.AutoResizeTextView;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.input.InputView;

public final class TransferSummaryBinding {
  @NonNull public final AutoResizeTextView titleText;

  @NonNull public final InputView amountInput;

  @NonNull public final InputView firstInput;

  @NonNull public final InputView secondInput;

  @NonNull public final InputView thirdInput;

  @NonNull public final LinearLayout buttonsLayout;

  @NonNull public final LargeButton submitButton;

  /**
   * This is android.widget.ProgressBar, not the featurebase ProgressBar.
   */
  @NonNull public final ProgressBar progressBar;

  @NonNull public final InstantPaymentBinding instantPayment;

  /**
   * titleText holds amountText and amountInput holds filterInput. Field names differ from argument
   * names.
   */
  public TransferSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView amountText, @NonNull InputView filterInput,
      @NonNull LinearLayout buttonLayout, @NonNull ProgressBar screeningProgressBar,
      @NonNull LargeButton submitButton, @NonNull InstantPaymentBinding instantPayment, @NonNull InputView instantPaymentRefund,
      @NonNull InputView refundAmount, @NonNull InputView totalRefundedAmount) {
    this.titleText = amountText;
    this.amountInput = filterInput;
    this.buttonsLayout = buttonLayout;
    this.progressBar = screeningProgressBar;
    this.submitButton = submitButton;
    this.instantPayment = instantPayment;
    // The three trailing InputView arguments fill firstInput, secondInput and thirdInput in order.
    // They share a type, so only position decides.
    this.firstInput = instantPaymentRefund;
    this.secondInput = refundAmount;
    this.thirdInput = totalRefundedAmount;
  }

}
