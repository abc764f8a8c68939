/*
 * Holds six views of a search screen, each set once by the constructor: an AppBarLayout, a
 * FrameLayout, a logo image, the search layout binding, a RecyclerView and the search view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lapism.search.widget.MaterialSearchView;

/**
 * Search screen views under a CoordinatorLayout root. searchView is the lapism MaterialSearchView,
 * and searchLayout is typed as MessageTitleBinding.
 */
public final class SearchBinding {

    public final AppBarLayout appBarLayout;
    public final FrameLayout frameLayout;
    public final ImageView logoImage;
    public final MessageTitleBinding searchLayout;
    public final RecyclerView recyclerView;
    public final MaterialSearchView searchView;

    /**
     * Arguments after the root map to fields in declaration order, appBarLayout first and
     * searchView last, so reordering the parameters changes which field gets which view.
     */
    public SearchBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout frameLayout, @NonNull ImageView logoImage,
            @NonNull MessageTitleBinding searchLayout, @NonNull RecyclerView recyclerView,
            @NonNull MaterialSearchView searchView) {
        this.appBarLayout = appBarLayout;
        this.frameLayout = frameLayout;
        this.logoImage = logoImage;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }
}
