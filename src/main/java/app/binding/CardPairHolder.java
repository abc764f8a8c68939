/*
 * Stores two CardCell views, each followed in argument order by a TextView, plus two further
 * TextViews, all passed in by the caller.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class CardPairHolder {
  @NonNull
  public final CardCell firstCard;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final CardCell secondCard;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Four TextView parameters sit in positions two, four, five and six; since they share a type,
   * swapping any two compiles but misassigns the fields.
   */
  public CardPairHolder(@NonNull CardCell firstCard, @NonNull TextView firstTitle,
      @NonNull CardCell secondCard, @NonNull TextView secondTitle, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.firstCard = firstCard;
    this.firstTitle = firstTitle;
    this.secondCard = secondCard;
    this.secondTitle = secondTitle;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
