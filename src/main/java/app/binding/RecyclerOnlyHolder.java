/*
 * Exposes only the RecyclerView of a RelativeLayout-rooted layout; the root passed to the
 * constructor has no field.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyHolder {
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerOnlyHolder(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
