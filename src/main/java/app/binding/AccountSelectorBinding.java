/*
 * Holds the account selector dialog's four views as fields, so code reaches them without looking
 * each one up.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

/**
 * The account selector dialog: its root, confirm button, loader and list.
 */
public final class AccountSelectorBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final LargeButton button;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Each view is stored exactly as passed; the annotations state that none is null, but nothing
   * here checks that.
   */
  public AccountSelectorBinding(@NonNull RelativeLayout root,
      @NonNull LargeButton button,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.button = button;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
