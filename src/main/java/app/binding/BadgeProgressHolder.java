/*
 * Keeps twelve views of one screen region, handed in by the caller and exposed as final fields;
 * there is no bind or inflate method, so whoever builds it must already have found each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.BadgeView;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class BadgeProgressHolder {
  @NonNull
  public final BadgeView badge;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SmallButton smallButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * secondProgressBar is a separate reference from progressBar; both are platform ProgressBar
   * widgets.
   */
  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final View separatorView;

  /**
   * Arguments are stored by position, and several share a type: three RelativeLayouts (rootLayout,
   * rowLayout, footerLayout), two ProgressBars and three TextViews. Swapping two of the same type
   * still compiles but wires the wrong view to a field.
   */
  public BadgeProgressHolder(@NonNull BadgeView badge, @NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText, @NonNull SmallButton smallButton,
      @NonNull ProgressBar progressBar, @NonNull ImageView iconImage,
      @NonNull RelativeLayout rowLayout, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull RelativeLayout footerLayout, @NonNull ProgressBar secondProgressBar,
      @NonNull View separatorView) {
    this.badge = badge;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.smallButton = smallButton;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    this.rowLayout = rowLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.secondProgressBar = secondProgressBar;
    this.separatorView = separatorView;
  }
}
