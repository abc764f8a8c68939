/*
 * Holds a list screen's root, close button, container, empty-state view, header divider, progress
 * bar and recycler list, each assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyListBinding2 {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters come in a different order from the fields, and headerDivider is stored as divider,
   * so callers must follow this signature rather than field order.
   */
  public EmptyListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateView emptyState,
      @NonNull View headerDivider, @NonNull ImageButton closeButton,
      @NonNull FrameLayout container, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.emptyState = emptyState;
    this.divider = headerDivider;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
