/*
 * Holds one ProgressBar from the featurebase components package in a final field set by the
 * constructor.
 */
package app.binding;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class ProgressBinding {
  @NonNull
  public final ProgressBar progressBar;

  public ProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.progressBar = progressBar;
  }
}
