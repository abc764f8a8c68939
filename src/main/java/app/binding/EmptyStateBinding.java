/*
 * Binds the single empty-state view found under R.id.emptyState below the given root, throwing a
 * NullPointerException with that id's resource name when it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateBinding {
  @NonNull
  public final EmptyStateView emptyState;

  public EmptyStateBinding(@NonNull EmptyStateView emptyState) {
    this.emptyState = emptyState;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyState;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The root is neither cast nor kept, so any container type holding the child is accepted.
      return new EmptyStateBinding(emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
