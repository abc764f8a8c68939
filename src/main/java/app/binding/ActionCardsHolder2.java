package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout;

/**
 * Keeps the given ActionCardsLayout in a final field; the constructor is the only place that
 * assigns it.
 */
public final class ActionCardsHolder2 {
  @NonNull public final ActionCardsLayout actionCards;

  public ActionCardsHolder2(@NonNull ActionCardsLayout actionCards) {
    this.actionCards = actionCards;
  }

}
