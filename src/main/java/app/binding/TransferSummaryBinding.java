package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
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

  @NonNull
  public static TransferSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountText;
      AutoResizeTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.filterInput;
      InputView filterInput = ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      id = R.id.screeningProgressBar;
      ProgressBar screeningProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (screeningProgressBar == null) {
        break missingId;
      }
      id = R.id.submitButton;
      LargeButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.instantPayment;
      View instantPayment = ViewBindings.findChildViewById(rootView, id);
      if (instantPayment == null) {
        break missingId;
      }
      InstantPaymentBinding binding_instantPayment = InstantPaymentBinding.bind(instantPayment);
      id = R.id.instantPaymentRefund;
      InputView instantPaymentRefund = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentRefund == null) {
        break missingId;
      }
      id = R.id.refundAmount;
      InputView refundAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }
      id = R.id.totalRefundedAmount;
      InputView totalRefundedAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundedAmount == null) {
        break missingId;
      }
      return new TransferSummaryBinding((ConstraintLayout) rootView, amountText, filterInput, buttonLayout, screeningProgressBar, submitButton, binding_instantPayment, instantPaymentRefund, refundAmount, totalRefundedAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
