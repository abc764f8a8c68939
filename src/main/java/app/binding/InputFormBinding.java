/*
 * Builds a holder for a form with a change button and two text inputs, either by inflating the
 * change-email settings layout or by binding an existing tree. inflate passes a null parent, so
 * the root is created detached and without parent layout parameters before bind runs the checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class InputFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargeButton btChange;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  /**
   * button, firstInput and secondInput are stored as btChange, etEmail and etPassword.
   */
  public InputFormBinding(@NonNull LinearLayout rootView, @NonNull LargeButton button,
      @NonNull EditText firstInput, @NonNull EditText secondInput) {
    this.rootView = rootView;
    this.btChange = button;
    this.etEmail = firstInput;
    this.etPassword = secondInput;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.settings_change_email_activity, null, false));
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is btChange, etEmail, etPassword. Since id is set before each search, a tree missing
      // both inputs reports etEmail, the first of them checked.
      id = R.id.btChange;
      LargeButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.etEmail;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }
      id = R.id.etPassword;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }
      return new InputFormBinding((LinearLayout) rootView, button, firstInput, secondInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
