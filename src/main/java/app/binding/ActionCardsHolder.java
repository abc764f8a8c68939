/*
 * Wraps one ActionCardsLayout in a final field so callers reach it through the holder; only the
 * constructor sets it.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout;

public final class ActionCardsHolder {
  @NonNull public final ActionCardsLayout actionCards;

  public ActionCardsHolder(@NonNull ActionCardsLayout actionCards) {
    this.actionCards = actionCards;
  }

}
