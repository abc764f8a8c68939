/*
 * Binds a transfer summary screen under a ConstraintLayout root. bind looks up nine children by
 * id, and for the instant payment section it also runs InstantPaymentBinding.bind on that child,
 * storing the nested binding instead of the raw view. The first missing view ends the process with
 * a NullPointerException; on success the root is cast and the constructor stores each argument by
 * position.
 */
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
  @NonNull public final AutoResizeTextView amountTextView;

  @NonNull public final InputView beneficiaryInputView;

  @NonNull public final InputView labelInputView;

  @NonNull public final InputView modeInputView;

  @NonNull public final InputView payerInputView;

  @NonNull public final LinearLayout contentSummaryLinearLayout;

  @NonNull public final LargeButton initiateOrderButton;

  /**
   * This is android.widget.ProgressBar, unlike the components ProgressBar used elsewhere.
   */
  @NonNull public final ProgressBar initialProgressBar;

  @NonNull public final InstantPaymentBinding instantPaymentSection;

  /**
   * Parameter names do not match the fields: filterInput fills beneficiaryInputView, buttonLayout
   * fills contentSummaryLinearLayout and screeningProgressBar fills initialProgressBar. The last
   * three InputViews, instantPaymentRefund, refundAmount and totalRefundedAmount, fill
   * labelInputView, modeInputView and payerInputView.
   */
  public TransferSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView amountText, @NonNull InputView filterInput,
      @NonNull LinearLayout buttonLayout, @NonNull ProgressBar screeningProgressBar,
      @NonNull LargeButton submitButton, @NonNull InstantPaymentBinding instantPayment, @NonNull InputView instantPaymentRefund,
      @NonNull InputView refundAmount, @NonNull InputView totalRefundedAmount) {
    this.amountTextView = amountText;
    this.beneficiaryInputView = filterInput;
    this.contentSummaryLinearLayout = buttonLayout;
    this.initialProgressBar = screeningProgressBar;
    this.initiateOrderButton = submitButton;
    this.instantPaymentSection = instantPayment;
    this.labelInputView = instantPaymentRefund;
    this.modeInputView = refundAmount;
    this.payerInputView = totalRefundedAmount;
  }

  @NonNull
  public static TransferSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountTextView;
      AutoResizeTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.beneficiaryInputView;
      InputView filterInput = ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }
      id = R.id.contentSummaryLinearLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      id = R.id.initialProgressBar;
      ProgressBar screeningProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (screeningProgressBar == null) {
        break missingId;
      }
      id = R.id.initiateOrderButton;
      LargeButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.instantPaymentSection;
      // Fetched as a plain View because only its nested binding is kept.
      View instantPayment = ViewBindings.findChildViewById(rootView, id);
      if (instantPayment == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups. If R.id.instantPaymentSwitch is
      // absent, it throws with that id, so the outer id variable, still
      // R.id.instantPaymentSection, is never reported. It also requires the section view to be a
      // ConstraintLayout.
      InstantPaymentBinding binding_instantPayment = InstantPaymentBinding.bind(instantPayment);
      id = R.id.labelInputView;
      InputView instantPaymentRefund = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentRefund == null) {
        break missingId;
      }
      id = R.id.modeInputView;
      InputView refundAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }
      id = R.id.payerInputView;
      InputView totalRefundedAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundedAmount == null) {
        break missingId;
      }
      return new TransferSummaryBinding((ConstraintLayout) rootView, amountText, filterInput, buttonLayout, screeningProgressBar, submitButton, binding_instantPayment, instantPaymentRefund, refundAmount, totalRefundedAmount);
    }
    // Example: if modeInputView is absent, the first seven lookups and the nested bind succeed, id
    // is R.id.modeInputView at the break, and payerInputView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
