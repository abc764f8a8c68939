package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

/**
 * Holds a card header's views: the icon, card container, root, two images, an AppCompatTextView
 * title, the action button and the subtitle.
 */
public final class CardHeaderHolder {
  @NonNull
  public final IconView iconView;

  @NonNull
  public final CardContainerView cardContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LargeButton actionButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * imageView precedes secondImage. Both are ImageViews, so position decides which is which.
   */
  public CardHeaderHolder(@NonNull IconView iconView, @NonNull CardContainerView cardContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
      @NonNull ImageView secondImage, @NonNull AppCompatTextView titleText,
      @NonNull LargeButton actionButton, @NonNull TextView subtitleText) {
    this.iconView = iconView;
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }
}
