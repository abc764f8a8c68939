/*
 * Holds a RecyclerView and a bottom sheet typed as MessageTitleBinding, for a screen rooted in a
 * CoordinatorLayout; both come from the constructor and stay fixed.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorBinding {

    public final MessageTitleBinding bottomSheetLayout;
    public final RecyclerView recyclerView;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull MessageTitleBinding bottomSheetLayout, @NonNull RecyclerView recyclerView) {
        this.bottomSheetLayout = bottomSheetLayout;
        this.recyclerView = recyclerView;
    }
}
