/*
 * Holds a RecyclerView, a TextView, an EmptyStateView and a components ProgressBar in final fields
 * set by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class RecyclerViewHolder {
  @NonNull public final EmptyStateView emptyStateView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView textView;

  /**
   * The argument order, RecyclerView then TextView then EmptyStateView then ProgressBar, differs
   * from the field order, so calls must follow the parameter list.
   */
  public RecyclerViewHolder(@NonNull ConstraintLayout parent,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull EmptyStateView emptyStateView, @NonNull ProgressBar progressBar) {
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.emptyStateView = emptyStateView;
    this.progressBar = progressBar;
  }

}
