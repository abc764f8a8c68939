/*
 * Gathers an app bar, a frame layout, an icon, a nested MessageTitleBinding, a list and a
 * MaterialSearchView from a CoordinatorLayout-rooted screen. The nested binding arrives already
 * built and is stored as searchLayout; the constructor performs no lookups and keeps no field for
 * the root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lapism.search.widget.MaterialSearchView;

public final class SearchToolbarHolder {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * searchLayout holds a binding object, not a view; its views are reached through that binding's
   * own members.
   */
  @NonNull
  public final MessageTitleBinding searchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  public SearchToolbarHolder(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView iconImage, @NonNull MessageTitleBinding searchLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView) {
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.iconImage = iconImage;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }
}
