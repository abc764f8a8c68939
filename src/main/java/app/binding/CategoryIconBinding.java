/*
 * Inflates or binds the budget details category summary layout and exposes its two separators,
 * icon, text and category view as typed fields. inflate creates the view tree and hands it to
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CategoryIconBinding {
  public final View endSeparator;

  public final View startSeparator;

  public final IconView iconView;

  public final AppCompatTextView textView;

  public final CategoryView categoryView;

  /**
   * The first View becomes endSeparator and the second startSeparator. They share a type, so argument order
   * decides which is which.
   */
  public CategoryIconBinding(View endSeparator, View startSeparator, IconView iconview,
      AppCompatTextView textView, CategoryView categoryview) {
    this.endSeparator = endSeparator;
    this.startSeparator = startSeparator;
    iconView = iconview;
    this.textView = textView;
    categoryView = categoryview;
  }

  @NonNull
  public static CategoryIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout parameters, and the
    // root is added by hand afterwards. parent must therefore be non-null whenever attachToParent
    // is true, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.budget_details_category_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryIconBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out reports the first absent child. If
    // endSeparator is found but startSeparator is not, the message names R.id.startSeparator and
    // the last three ids are never searched.
    missingId: {
      id = R.id.endSeparator;
      View endSeparator = ViewBindings.findChildViewById(rootView, id);
      if (endSeparator == null) {
        break missingId;
      }
      id = R.id.startSeparator;
      View startSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startSeparator == null) {
        break missingId;
      }
      id = R.id.iconView;
      IconView iconview = ViewBindings.findChildViewById(rootView, id);
      if (iconview == null) {
        break missingId;
      }
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.categoryView;
      CategoryView categoryview = ViewBindings.findChildViewById(rootView, id);
      if (categoryview == null) {
        break missingId;
      }
      return new CategoryIconBinding(endSeparator, startSeparator, iconview, textView, categoryview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
