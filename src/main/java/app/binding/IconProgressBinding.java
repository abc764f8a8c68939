/*
 * Holds the views of a row rooted at a ConstraintLayout, which getRoot returns: a left image, a
 * loading progress bar, main and right texts, a right icon, and margin and separator spacer views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class IconProgressBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView leftIconImageView;

  public final View leftMarginView;

  public final ProgressBar loadingProgessBar;

  public final TextView mainTextView;

  public final IconView rightIconView;

  public final View rightMarginView;

  public final TextView rightTextView;

  public final View separatorView;

  /**
   * Arguments map by position, not by name. titleText becomes mainTextView and subtitleText
   * becomes rightTextView, while the three plain Views fill leftMarginView, rightMarginView and
   * separatorView in that order.
   */
  public IconProgressBinding(ConstraintLayout constraintlayout, ImageView imageview,
      View view, ProgressBar progressbar, TextView titleText,
      IconView iconview, View view1, TextView subtitleText, View view2) {
    rootLayout = constraintlayout;
    leftIconImageView = imageview;
    leftMarginView = view;
    loadingProgessBar = progressbar;
    this.mainTextView = titleText;
    rightIconView = iconview;
    rightMarginView = view1;
    this.rightTextView = subtitleText;
    separatorView = view2;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
