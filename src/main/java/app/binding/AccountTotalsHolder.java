/*
 * Looks up the two text views of one layout below a given root and wraps them in an immutable
 * holder. bind does the searching; the constructor just stores what it is handed. A lookup that
 * finds nothing throws a NullPointerException naming the missing resource, checked in a fixed
 * order: accountType first, then totalAmount.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class AccountTotalsHolder {
  /**
   * Holds the view found under R.id.accountType; the constructor receives it as accountTypeText.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView totalAmountText;

  public AccountTotalsHolder(@NonNull TextView accountTypeText,
      @NonNull TextView totalAmountText) {
    this.label = accountTypeText;
    this.totalAmountText = totalAmountText;
  }

  @NonNull
  public static AccountTotalsHolder bind(@NonNull View rootView) {
    TextView accountTypeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.accountType);
    if (accountTypeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountType)));
    }
    TextView totalAmountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalAmount);
    if (totalAmountText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.totalAmount)));
    }
    // the root view must be a ConstraintLayout
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    return new AccountTotalsHolder(accountTypeText, totalAmountText);
  }
}
