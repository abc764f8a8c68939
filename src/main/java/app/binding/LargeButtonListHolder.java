/*
 * Exposes a LargeButton, a platform ProgressBar, a RecyclerView and a title TextView from a
 * ConstraintLayout-rooted layout. All four come from the caller and are assigned to same-named
 * fields; the holder offers no field for the root.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonListHolder {
  @NonNull
  public final LargeButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public LargeButtonListHolder(@NonNull ConstraintLayout rootLayout,
      @NonNull LargeButton button, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.button = button;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
