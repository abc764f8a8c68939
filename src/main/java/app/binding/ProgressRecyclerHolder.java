/*
 * Holds a featurebase ProgressBar and a RecyclerView from a RelativeLayout-rooted layout, both
 * passed in and stored as final fields without lookup or null check.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ProgressRecyclerHolder {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ProgressRecyclerHolder(@NonNull RelativeLayout layout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
