/*
 * Holds a LargeButton, an ImageView, a NestedScrollView, a featurebase ProgressBar and a
 * RecyclerView from a RelativeLayout-rooted layout. Every view comes from the caller; the
 * constructor assigns each to the field of the same name and keeps no field for the root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class ScrollListHolder {
  @NonNull
  public final LargeButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ScrollListHolder(@NonNull RelativeLayout rootLayout, @NonNull LargeButton button,
      @NonNull ImageView imageView, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.button = button;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
