/*
 * Wraps one CardCell view handed to the constructor, exposed as the final field cell.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class CardCellHolder {
  @NonNull
  public final CardCell cell;

  public CardCellHolder(@NonNull CardCell cell) {
    this.cell = cell;
  }
}
