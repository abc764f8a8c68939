/*
 * Holds a RelativeLayout root, a LargeButton, a components ProgressBar and a RecyclerView in final
 * fields, each set by the constructor from the argument in the same role.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class RecyclerButtonHolder {
  @NonNull public final LargeButton actionButton;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final RelativeLayout rootLayout;

  public RecyclerButtonHolder(@NonNull RelativeLayout parent,
      @NonNull LargeButton actionButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    // rootLayout keeps the parent argument, so callers reach the root through this field.
    this.rootLayout = parent;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
