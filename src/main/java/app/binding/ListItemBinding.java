/*
 * Binds a list row built on a LinearLayout, exposing its amount, category and label texts, period
 * text, recurrence icon, category view, inner row layout and swipe delete button. bind checks
 * eight ids in a fixed order and throws, naming the first one missing. Only then does it cast the
 * root and create the holder, whose getRoot returns the LinearLayout.
 */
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

public final class ListItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ConstraintLayout rowConstraintLayout;

  @NonNull
  public final SmallButton swipeButtonDelete;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final ImageView recurentImageView;

  @NonNull
  public final CategoryView categoryView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView periodeTextView;

  /**
   * Parameter names do not match the fields they fill. dateText goes to categoryTextView,
   * subtitleText to labelTextView, titleText to periodeTextView, icon to recurentImageView and
   * layoutAction to rowConstraintLayout, so the body, not the names, defines the mapping.
   */
  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull CategoryView imageCategory,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull ConstraintLayout layoutAction,
      @NonNull SmallButton smallButton) {
    this.rootView = rootView;
    this.amountTextView = amountText;
    this.rowConstraintLayout = layoutAction;
    this.swipeButtonDelete = smallButton;
    this.categoryTextView = dateText;
    this.recurentImageView = icon;
    this.categoryView = imageCategory;
    this.labelTextView = subtitleText;
    this.periodeTextView = titleText;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is amountTextView, categoryTextView, categoryView, labelTextView,
      // periodeTextView, recurentImageView, rowConstraintLayout, swipeButtonDelete. id is updated
      // before each search, so a failure reports the first absent view in this list.
      id = R.id.amountTextView;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.categoryTextView;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.categoryView;
      CategoryView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }
      id = R.id.labelTextView;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.periodeTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.recurentImageView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.rowConstraintLayout;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      id = R.id.swipeButtonDelete;
      SmallButton smallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallButton == null) {
        break missingId;
      }
      // The cast requires the row's root to be a LinearLayout. The arguments follow the
      // constructor signature, not the field declarations.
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
