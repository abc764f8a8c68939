/*
 * Binds a list screen made of an empty state view, a RecyclerView and a progress bar under a
 * ConstraintLayout root. bind looks up the three children in that order and builds the holder. The
 * first one missing ends the search and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateRecyclerHolder {
  @NonNull public final EmptyStateView emptyStateView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  public EmptyStateRecyclerHolder(@NonNull ConstraintLayout parent,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar) {
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static EmptyStateRecyclerHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // A view of another class under R.id.progressBar fails with ClassCastException at this
      // assignment, since the local is the components ProgressBar type.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root cast happens only after all three lookups succeed, so missing children are
      // reported before a wrong root type.
      return new EmptyStateRecyclerHolder((ConstraintLayout) rootView, emptyStateView, recyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
