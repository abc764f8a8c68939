package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

/**
 * A list screen with an empty state and a progress bar. ProgressBar here is the featurebase
 * component, not android.widget.ProgressBar.
 */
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
}
