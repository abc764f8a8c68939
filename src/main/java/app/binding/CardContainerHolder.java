/*
 * Groups a card container, a ConstraintLayout, a small button, a nested TextOnlyHolder and a
 * LinearLayout; each is built elsewhere and only stored here.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;

public final class CardContainerHolder {
  @NonNull
  public final CardContainerView cardView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final SmallButton smallButton;

  /**
   * This is a nested TextOnlyHolder, so the caption text is reached as header.caption.
   */
  @NonNull
  public final TextOnlyHolder header;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Parameter names differ from field names: cardContainer goes to cardView, layout to
   * firstLayout, captionHolder to header and contentLayout to secondLayout, so search by field
   * name when tracing a caller.
   */
  public CardContainerHolder(@NonNull CardContainerView cardContainer,
      @NonNull ConstraintLayout layout, @NonNull SmallButton smallButton,
      @NonNull TextOnlyHolder captionHolder, @NonNull LinearLayout contentLayout) {
    this.cardView = cardContainer;
    this.firstLayout = layout;
    this.smallButton = smallButton;
    this.header = captionHolder;
    this.secondLayout = contentLayout;
  }
}
