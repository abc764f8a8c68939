/*
 * Holds two CardCell views plus a featurebase ProgressBar, a text view and an icon, all set once
 * through the constructor.
 */
package app.binding;

import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.cards.CardCell;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CardPairBinding2 {
  public final CardCell firstCard;

  public final CardCell secondCard;

  public final ProgressBar progressBar;

  public final TextView textView;

  public final IconView iconView;

  /**
   * firstCard and secondCard share a type, so the order of the first two arguments alone decides
   * which card is which.
   */
  public CardPairBinding2(CardCell firstCard, CardCell secondCard,
      ProgressBar progressBar, TextView textView, IconView iconView) {
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.progressBar = progressBar;
    this.textView = textView;
    this.iconView = iconView;
  }
}
