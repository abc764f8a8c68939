/*
 * Wraps a root view that is itself a TwoLinesCell. bind does no child lookup and only casts, so
 * any other view type throws ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.twolinescell.TwoLinesCell;

public final class TwoLinesCellBinding {
  public final TwoLinesCell twoLinesCellLayout;

  public TwoLinesCellBinding(TwoLinesCell twolinescell) {
    twoLinesCellLayout = twolinescell;
  }

  @NonNull
  public static TwoLinesCellBinding bind(@NonNull View rootView) {
    return new TwoLinesCellBinding((TwoLinesCell) rootView);
  }

  @NonNull
  public TwoLinesCell getRoot() {
    return twoLinesCellLayout;
  }
}
