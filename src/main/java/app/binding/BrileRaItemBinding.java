/*
 * Looks up the add-bank suggestion row's single button under a given root and holds both, so the
 * row reads its button as a field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Views of loginprocess_signup_addbank_suggest_bank that its add-bank list row reads.
 */
public final class BrileRaItemBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final Button brileRaButton;

  public BrileRaItemBinding(@NonNull FrameLayout rootView, @NonNull Button brileRaButton) {
    this.root = rootView;
    this.brileRaButton = brileRaButton;
  }

  @NonNull
  public static BrileRaItemBinding bind(@NonNull View rootView) {
    int id = R.id.brileRaButton;
    Button brileRaButton = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id fails here, with the id's resource name in the message, instead of
    // failing later when the button is used.
    if (brileRaButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root passed in to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new BrileRaItemBinding((FrameLayout) rootView, brileRaButton);
  }
}
