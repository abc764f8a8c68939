/*
 * Holds an EmptyStateView, a TabLayout, a RecyclerView and the components ProgressBar for a
 * ConstraintLayout-rooted screen, all set once by the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class TabListBinding {

    /**
     * placeholder is the EmptyStateView passed as the second argument.
     */
    public final EmptyStateView placeholder;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    /**
     * Arguments after the root map to fields in declaration order.
     */
    public TabListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EmptyStateView emptyStateView, @NonNull TabLayout tabLayout,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar) {
        this.placeholder = emptyStateView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
