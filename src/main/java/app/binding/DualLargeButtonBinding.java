/*
 * Binds two required LargeButtons, for adding and for finding transactions, by looking each one up
 * under rootView by id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class DualLargeButtonBinding {
  public final LargeButton bAddTransaction;

  public final LargeButton bFindTransactions;

  public DualLargeButtonBinding(LargeButton largebutton, LargeButton bFindTransactions) {
    bAddTransaction = largebutton;
    this.bFindTransactions = bFindTransactions;
  }

  @NonNull
  public static DualLargeButtonBinding bind(@NonNull View rootView) {
    int id;
    // The add button is searched first, so when both are missing the exception names
    // R.id.bAddTransaction. R.id.bFindTransactions is searched only after the add button is found.
    missingId: {
      id = R.id.bAddTransaction;
      LargeButton largebutton = ViewBindings.findChildViewById(rootView, id);
      if (largebutton == null) {
        break missingId;
      }
      id = R.id.bFindTransactions;
      LargeButton bFindTransactions = ViewBindings.findChildViewById(rootView, id);
      if (bFindTransactions == null) {
        break missingId;
      }
      // No root view is kept; the binding holds only the two buttons.
      return new DualLargeButtonBinding(largebutton, bFindTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
