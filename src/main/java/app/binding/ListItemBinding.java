package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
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

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.imageCategory;
      CategoryView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.layoutAction;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      id = R.id.smallButton;
      SmallButton smallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallButton == null) {
        break missingId;
      }
      return new ListItemBinding((LinearLayout) rootView, amountText, dateText, imageCategory, subtitleText, titleText, icon, layoutAction, smallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
