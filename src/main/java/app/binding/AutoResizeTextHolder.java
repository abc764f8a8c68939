/*
 * Binds a keyboard amount block whose root is a RelativeLayout. bind casts the root, finds the
 * erase-amount layout and the resizing amount text among its children, and builds the holder. It
 * throws a NullPointerException carrying the id's resource name when either child is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.AutoResizeTextView;


public final class AutoResizeTextHolder {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout eraseAmountLayout;

  @NonNull public final AutoResizeTextView transferAmountText;

  public AutoResizeTextHolder(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEraseAmountKeyboard,
      @NonNull AutoResizeTextView tvTransferAmountKeyboard) {
    this.rootLayout = rootView;
    this.eraseAmountLayout = rlEraseAmountKeyboard;
    this.transferAmountText = tvTransferAmountKeyboard;
  }

  @NonNull
  public static AutoResizeTextHolder bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when both children exist.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id = R.id.rlEraseAmountKeyboard;
    RelativeLayout rlEraseAmountKeyboard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (rlEraseAmountKeyboard != null) {
      id = R.id.tvTransferAmountKeyboard;
      AutoResizeTextView tvTransferAmountKeyboard =
          (AutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmountKeyboard != null) {
        return new AutoResizeTextHolder(rootLayout, rlEraseAmountKeyboard, tvTransferAmountKeyboard);
      }
    }

    // id still holds the last id tried: R.id.rlEraseAmountKeyboard if the first lookup failed, or
    // R.id.tvTransferAmountKeyboard if only the second one did.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
