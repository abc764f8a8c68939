package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class CategoryIconBinding {
  public final View background;

  public final View divider;

  public final IconView iconView;

  public final AppCompatTextView textView;

  public final CategoryView categoryView;

  /**
   * The first View becomes background and the second divider. They share a type, so argument order
   * decides which is which.
   */
  public CategoryIconBinding(View view, View view1, IconView iconview,
      AppCompatTextView textView, CategoryView categoryview) {
    background = view;
    divider = view1;
    iconView = iconview;
    this.textView = textView;
    categoryView = categoryview;
  }
}
