/*
 * Bundles an auto-resizing amount text, its ConstraintLayout and a platform ProgressBar supplied
 * by the caller; nothing is looked up, and @NonNull is only an annotation, so no null check runs
 * at construction.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.AutoResizeTextView;

public final class AutoResizeHolder {
  @NonNull
  public final AutoResizeTextView amountView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  public AutoResizeHolder(@NonNull AutoResizeTextView autoResizeText,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar) {
    this.amountView = autoResizeText;
    this.layout = layout;
    this.progressBar = progressBar;
  }
}
