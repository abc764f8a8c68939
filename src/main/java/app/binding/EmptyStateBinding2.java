/*
 * Wraps an EmptyStateView as a binding's root, with no child views.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateBinding2 {
  @NonNull
  public final EmptyStateView root;

  public EmptyStateBinding2(@NonNull EmptyStateView root) {
    this.root = root;
  }

}
