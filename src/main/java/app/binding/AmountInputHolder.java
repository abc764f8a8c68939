/*
 * Bundles the views of an amount entry block into final fields that the constructor fills once: an
 * EditText, a resizing amount text, two text labels and three layouts.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.AutoResizeTextView;

public final class AmountInputHolder {
  @NonNull public final AutoResizeTextView amountText;

  @NonNull public final EditText amountEditText;

  @NonNull public final LinearLayout inputLayout;

  @NonNull public final RelativeLayout firstLayout;

  @NonNull public final RelativeLayout secondLayout;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /**
   * Parameters are assigned by position, not by matching names: errorText becomes titleText, text
   * becomes subtitleText and tvAmount becomes amountText, so callers must pass views in the
   * declared order.
   */
  public AmountInputHolder(@NonNull EditText amountEditText,
      @NonNull LinearLayout amountEnterLayout, @NonNull RelativeLayout amountLayout,
      @NonNull RelativeLayout amountTextBackground, @NonNull TextView errorText,
      @NonNull TextView text, @NonNull AutoResizeTextView tvAmount) {
    this.amountEditText = amountEditText;
    this.inputLayout = amountEnterLayout;
    this.firstLayout = amountLayout;
    this.secondLayout = amountTextBackground;
    this.titleText = errorText;
    this.subtitleText = text;
    this.amountText = tvAmount;
  }

}
