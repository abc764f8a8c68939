package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

/**
 * Wraps one EmptyStateView. The reference is final and set once.
 */
public final class EmptyStateBinding {
  @NonNull
  public final EmptyStateView emptyState;

  public EmptyStateBinding(@NonNull EmptyStateView emptyState) {
    this.emptyState = emptyState;
  }
}
