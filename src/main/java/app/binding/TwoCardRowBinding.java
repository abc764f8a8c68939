package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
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

  @NonNull
  public static TwoCardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstCard;
      CardCell firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      id = R.id.firstAmount;
      TextView firstAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstAmount == null) {
        break missingId;
      }
      id = R.id.secondCard;
      CardCell secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      id = R.id.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }
      id = R.id.secondAmount;
      TextView secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }
      id = R.id.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }
      return new TwoCardRowBinding(firstCard, firstAmount, secondCard, firstTitle, secondAmount, secondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
