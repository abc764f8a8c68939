/*
 * Binds a ConstraintLayout root holding an EmptyStateView, the components ProgressBar and a
 * RecyclerView. bind requires all three, checks them in that order, and throws
 * NullPointerException naming the first missing one.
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

public final class EmptyListBinding {

    public final EmptyStateView emptyStateView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public EmptyListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EmptyStateView emptyStateView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.emptyStateView = emptyStateView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup, so the throw below can report exactly which of
            // the three views was absent.
            id = R.id.emptyStateView;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // This resolves to the components ProgressBar type, so a plain Android ProgressBar
            // under this ID would fail the implicit cast.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the layout's top view is a
            // ConstraintLayout.
            return new EmptyListBinding((ConstraintLayout) rootView, emptyStateView, progressBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
