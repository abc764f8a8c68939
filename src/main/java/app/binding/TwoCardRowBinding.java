/*
 * Binds a row with two card cells and four text views (amount, date, IBAN and name) found below a
 * given root, throwing on the first missing id. The holder stores only the children, so the root
 * may be any container type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class TwoCardRowBinding {
  @NonNull
  public final CardCell cardCell;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final CardCell secondCard;

  @NonNull
  public final TextView ibanTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Parameter names follow a generic two-card pattern, but the body decides the fields: firstTitle
   * becomes dateTextView, secondAmount becomes ibanTextView and secondTitle becomes nameTextView.
   */
  public TwoCardRowBinding(@NonNull CardCell firstCard, @NonNull TextView firstAmount,
      @NonNull CardCell secondCard, @NonNull TextView firstTitle,
      @NonNull TextView secondAmount, @NonNull TextView secondTitle) {
    this.cardCell = firstCard;
    this.amountTextView = firstAmount;
    this.dateTextView = firstTitle;
    this.secondCard = secondCard;
    this.ibanTextView = secondAmount;
    this.nameTextView = secondTitle;
  }

  @NonNull
  public static TwoCardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is cardCell, amountTextView, secondCard, dateTextView, ibanTextView, nameTextView. A
      // row missing both the date and name views fails on dateTextView.
      id = R.id.cardCell;
      CardCell firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      id = R.id.amountTextView;
      TextView firstAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstAmount == null) {
        break missingId;
      }
      id = R.id.secondCard;
      CardCell secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      id = R.id.dateTextView;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }
      id = R.id.ibanTextView;
      TextView secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }
      id = R.id.nameTextView;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }
      // Arguments go in lookup order, which matches the constructor's parameter order.
      return new TwoCardRowBinding(firstCard, firstAmount, secondCard, firstTitle, secondAmount, secondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
