/*
 * Inflates or binds the transfer add-beneficiaries fragment layout and holds its eight named
 * children plus the ConstraintLayout root, which stays private behind getRoot. inflate builds the
 * tree and may attach it; bind resolves the children in a fixed order and constructs the holder
 * only once all are found. The first missing id ends the search with a NullPointerException naming
 * that resource, so a partly built holder never exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.input.InputView;

public final class SettingsFormHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeButton addButton;

  @NonNull
  public final InputView emailInput;

  @NonNull
  public final CardContainerView cardContainer;

  @NonNull
  public final InputView passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat rememberSwitch;

  @NonNull
  public final TextView footerText;

  public SettingsFormHolder(@NonNull ConstraintLayout rootLayout, @NonNull LargeButton button,
      @NonNull InputView emailInput, @NonNull CardContainerView cardContainer,
      @NonNull InputView passwordInput, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull SwitchCompat rememberSwitch,
      @NonNull TextView footerText) {
    this.rootView = rootLayout;
    // The button argument becomes addButton, the only field besides the private root whose name
    // differs from its parameter.
    this.addButton = button;
    this.emailInput = emailInput;
    this.cardContainer = cardContainer;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.rememberSwitch = rememberSwitch;
    this.footerText = footerText;
  }

  @NonNull
  public static SettingsFormHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout params while attachToRoot is false, and the explicit addView
    // below does the attaching; a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.transfer_add_beneficiaries_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormHolder bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so after a break id holds the failing view: with
    // addButton and emailInput found but cardContainer absent, the message names
    // R.id.cardContainer and passwordInput onward are never searched.
    missingId: {
      id = R.id.addButton;
      LargeButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.emailInput;
      InputView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.cardContainer;
      CardContainerView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      InputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // This assignment casts the generic lookup result to the platform
      // android.widget.ProgressBar, so a view of another class under this id throws
      // ClassCastException instead of the missing-view message.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.rememberSwitch;
      SwitchCompat rememberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rememberSwitch == null) {
        break missingId;
      }
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The ConstraintLayout cast runs only after all eight lookups pass, so missing children are
      // reported before a wrong root type.
      return new SettingsFormHolder((ConstraintLayout) rootView, button, emailInput, cardContainer, passwordInput, progressBar, statusText, rememberSwitch, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
