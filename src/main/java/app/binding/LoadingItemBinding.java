/*
 * Looks up the add-bank list's loading row progress bar under a given root and holds both, so the
 * row reads the bar as a field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Views of loginprocess_signup_addbank_loading_item that its add-bank list row reads.
 */
public final class LoadingItemBinding {
  @NonNull public final FrameLayout root;

  /**
   * The platform android.widget.ProgressBar, not the component ProgressBar that other bindings in
   * this package use.
   */
  @NonNull public final ProgressBar pbLoading;

  public LoadingItemBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoading) {
    this.root = rootView;
    this.pbLoading = pbLoading;
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id = R.id.pbLoading;
    ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id fails here, with the id's resource name in the message, rather than
    // later when the bar is used.
    if (pbLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root passed in to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new LoadingItemBinding((FrameLayout) rootView, pbLoading);
  }
}
