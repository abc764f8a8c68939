/*
 * Holds direct, final references to a list screen's action button, empty-state view, progress bar,
 * recycler list and two text views, so callers can reach them without looking them up.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class ActionListBinding {
  @NonNull
  public final LargeButton actionButton;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondText;

  /**
   * The arguments arrive in a different order from the field declarations. Each one is stored
   * under the field of the same name, so callers must follow this signature and not the field
   * order.
   */
  public ActionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeButton actionButton, @NonNull RecyclerView recyclerView,
      @NonNull EmptyStateView emptyState, @NonNull ProgressBar progressBar,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.actionButton = actionButton;
    this.emptyState = emptyState;
    this.firstText = firstText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
  }

}
