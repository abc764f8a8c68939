package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateRecyclerHolder {
  @NonNull public final EmptyStateView emptyStateView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Argument order here is empty state, recycler, then progress bar, unlike the recycler-first
   * order of RecyclerViewHolder.
   */
  public EmptyStateRecyclerHolder(@NonNull ConstraintLayout parent,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar) {
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

}
