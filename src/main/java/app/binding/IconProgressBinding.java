package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class IconProgressBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final View dividerTop;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final IconView iconView;

  public final View dividerBottom;

  public final TextView subtitleText;

  public final View footerDivider;

  /**
   * The three plain View arguments fill dividerTop, dividerBottom and footerDivider in that order.
   * The TextViews fill titleText, then subtitleText. Same-typed slots swap silently.
   */
  public IconProgressBinding(ConstraintLayout constraintlayout, ImageView imageview,
      View view, ProgressBar progressbar, TextView titleText,
      IconView iconview, View view1, TextView subtitleText, View view2) {
    rootLayout = constraintlayout;
    imageView = imageview;
    dividerTop = view;
    progressBar = progressbar;
    this.titleText = titleText;
    iconView = iconview;
    dividerBottom = view1;
    this.subtitleText = subtitleText;
    footerDivider = view2;
  }
}
