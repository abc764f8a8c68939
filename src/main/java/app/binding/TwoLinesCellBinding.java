package app.binding;

import com.pelnenex.androlinxo.platypus3000.twolinescell.TwoLinesCell;

/**
 * Holds one TwoLinesCell, set once by the constructor.
 */
public final class TwoLinesCellBinding {
  public final TwoLinesCell cell;

  public TwoLinesCellBinding(TwoLinesCell twolinescell) {
    cell = twolinescell;
  }
}
