/*
 * Holds the views of a card detail row under a ConstraintLayout: amount, date, balance, label,
 * note and status texts, an icon, a divider and a nested PlainViewBinding for the card holder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;

public final class CardDetailBinding {
  public final CardContainerView cardContainer;

  public final TextView amountText;

  public final TextView dateText;

  public final View divider;

  public final TextView balanceText;

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final PlainViewBinding cardHolder;

  public final TextView labelText;

  public final TextView noteText;

  public final TextView statusText;

  /**
   * Six of the arguments are TextViews, so position alone decides which of amountText, dateText,
   * balanceText, labelText, noteText and statusText each one fills. The plain View argument
   * becomes divider.
   */
  public CardDetailBinding(CardContainerView cardcontainerview, TextView amountText,
      TextView dateText, View view, TextView balanceText, ConstraintLayout constraintlayout,
      ImageView iconImage, PlainViewBinding plainviewbinding,
      TextView labelText, TextView noteText, TextView statusText) {
    cardContainer = cardcontainerview;
    this.amountText = amountText;
    this.dateText = dateText;
    divider = view;
    this.balanceText = balanceText;
    rootLayout = constraintlayout;
    this.iconImage = iconImage;
    cardHolder = plainviewbinding;
    this.labelText = labelText;
    this.noteText = noteText;
    this.statusText = statusText;
  }
}
