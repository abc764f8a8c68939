/*
 * Holds a card container with a small button, a platform ProgressBar, two icons and a text view
 * inside a ConstraintLayout.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CardButtonBinding {
  public final CardContainerView cardContainer;

  public final SmallButton button;

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final IconView iconOne;

  public final IconView iconTwo;

  public final TextView textView;

  /**
   * The two IconView arguments fill iconOne and then iconTwo in call order. Like-typed arguments
   * are not told apart, so callers must pass them in the order the fields expect.
   */
  public CardButtonBinding(CardContainerView cardcontainerview, SmallButton smallbutton,
      ConstraintLayout rootlayout,
      ProgressBar progressbar, IconView iconOne, IconView iconTwo,
      TextView textView) {
    cardContainer = cardcontainerview;
    button = smallbutton;
    rootLayout = rootlayout;
    progressBar = progressbar;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textView = textView;
  }
}
