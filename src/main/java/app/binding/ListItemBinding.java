package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * Views of one list row. Fields are final and set only in the constructor.
 */
public final class ListItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final SmallButton smallButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CategoryView imageCategory;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The TextViews come as amountText, dateText, subtitleText, titleText, and icon follows them. A
   * positional swap among TextViews compiles and shows text in the wrong view.
   */
  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull CategoryView imageCategory,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull ConstraintLayout layoutAction,
      @NonNull SmallButton smallButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.layoutAction = layoutAction;
    this.smallButton = smallButton;
    this.dateText = dateText;
    this.icon = icon;
    this.imageCategory = imageCategory;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
