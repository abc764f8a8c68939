/*
 * Binds an instant payment row: bind finds the SwitchCompat by id under a ConstraintLayout root
 * and builds the holder, and getRoot returns that root. TransferSummaryBinding calls bind on a
 * nested view, so that view must be a ConstraintLayout that holds R.id.instantPaymentSwitch.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class InstantPaymentBinding {
  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final SwitchCompat switchCompat;

  public InstantPaymentBinding(@NonNull ConstraintLayout constraintLayout,
      @NonNull SwitchCompat instantPaymentSwitch) {
    this.constraintLayout = constraintLayout;
    this.switchCompat = instantPaymentSwitch;
  }

  @NonNull
  public static InstantPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instantPaymentSwitch;
      SwitchCompat instantPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentSwitch == null) {
        break missingId;
      }
      // The root cast runs after the lookup, so a missing switch is reported before a wrong root
      // type.
      return new InstantPaymentBinding((ConstraintLayout) rootView, instantPaymentSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }
}
