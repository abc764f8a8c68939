package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

/**
 * Two cards, each with an amount and a title, all final.
 */
public final class TwoCardRowBinding {
  @NonNull
  public final CardCell firstCard;

  @NonNull
  public final TextView firstAmount;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final CardCell secondCard;

  @NonNull
  public final TextView secondAmount;

  @NonNull
  public final TextView secondTitle;

  /**
   * Same order as TwoCardBinding: firstCard, firstAmount, secondCard, firstTitle. The TextViews
   * are interchangeable to the compiler, so check each position.
   */
  public TwoCardRowBinding(@NonNull CardCell firstCard, @NonNull TextView firstAmount,
      @NonNull CardCell secondCard, @NonNull TextView firstTitle,
      @NonNull TextView secondAmount, @NonNull TextView secondTitle) {
    this.firstCard = firstCard;
    this.firstAmount = firstAmount;
    this.firstTitle = firstTitle;
    this.secondCard = secondCard;
    this.secondAmount = secondAmount;
    this.secondTitle = secondTitle;
  }

}
