/*
 * Wraps a single EmptyStateView in a final field assigned by the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateHolder {
  @NonNull public final EmptyStateView emptyStateView;

  public EmptyStateHolder(@NonNull EmptyStateView emptyStateView) {
    this.emptyStateView = emptyStateView;
  }

}
