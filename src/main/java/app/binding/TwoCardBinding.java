package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class TwoCardBinding {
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
   * The parameters run firstCard, firstAmount, secondCard, firstTitle, which differs from the
   * field order. The four TextViews are interchangeable to the compiler, so check each position.
   */
  public TwoCardBinding(@NonNull CardCell firstCard, @NonNull TextView firstAmount,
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
