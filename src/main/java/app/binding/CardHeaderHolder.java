/*
 * Inflates or binds the action card layout and gathers its seven named children plus the root
 * ConstraintLayout into one holder. inflate creates the view tree and hands it to bind; bind
 * resolves each child by id in a fixed order and only then casts the root and calls the
 * constructor. If any child is missing, the first absent id is reported in a NullPointerException
 * and nothing is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CardHeaderHolder {
  @NonNull
  public final IconView actionIcon;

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

  public CardHeaderHolder(@NonNull IconView iconView, @NonNull CardContainerView cardContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
      @NonNull ImageView secondImage, @NonNull AppCompatTextView titleText,
      @NonNull LargeButton actionButton, @NonNull TextView subtitleText) {
    this.actionIcon = iconView;
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static CardHeaderHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching; attaching is then done explicitly below. With attachToParent true, parent
    // must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.action_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so when attached the holder refers to views already in
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static CardHeaderHolder bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the labelled block it still names the
    // view that failed: if actionIcon and cardContainer resolve but imageView is absent, the
    // message names R.id.imageView and later lookups never run.
    missingId: {
      id = R.id.actionIcon;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.cardContainer;
      CardContainerView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.actionButton;
      LargeButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all seven lookups succeed, so a missing
      // child is reported before a wrong root type, which would throw ClassCastException here.
      return new CardHeaderHolder(iconView, cardContainer, (ConstraintLayout) rootView, imageView, secondImage, titleText, actionButton, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
