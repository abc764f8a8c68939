/*
 * Binds a LinearLayout containing two card cells, each with an amount and a title text view, and
 * keeps the root for getRoot. bind resolves six ids in a fixed order and throws, naming the first
 * one it cannot find, so the holder is built only when every view exists.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.cards.CardCell;

public final class TwoCardBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * The argument order (first card, first amount, second card, first title, second amount, second
   * title) differs from the field order, so passing titles and amounts in field order would mix
   * them up.
   */
  public TwoCardBinding(@NonNull LinearLayout rootView, @NonNull CardCell firstCard, @NonNull TextView firstAmount,
      @NonNull CardCell secondCard, @NonNull TextView firstTitle,
      @NonNull TextView secondAmount, @NonNull TextView secondTitle) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.firstAmount = firstAmount;
    this.firstTitle = firstTitle;
    this.secondCard = secondCard;
    this.secondAmount = secondAmount;
    this.secondTitle = secondTitle;
  }

  @NonNull
  public static TwoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups interleave the two cards: firstCard, firstAmount, secondCard, firstTitle,
      // secondAmount, secondTitle. For example, if both titles are missing, the error names
      // firstTitle.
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
      // The root cast requires a LinearLayout at the top of the tree.
      return new TwoCardBinding((LinearLayout) rootView, firstCard, firstAmount, secondCard, firstTitle, secondAmount, secondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
