/*
 * Holds a CardCell with title, subtitle and amount texts and an icon view, under a
 * ConstraintLayout.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CardIconBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final CardCell card;

  public final IconView iconView;

  public final TextView amountText;

  public final ConstraintLayout rootLayout;

  /**
   * The tvIconParti argument is stored as amountText. Title and subtitle come first, and the
   * amount text comes after the icon.
   */
  public CardIconBinding(TextView titleText, TextView subtitleText,
      CardCell cardcell, IconView iconview, TextView tvIconParti,
      ConstraintLayout constraintlayout) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    card = cardcell;
    iconView = iconview;
    amountText = tvIconParti;
    rootLayout = constraintlayout;
  }
}
