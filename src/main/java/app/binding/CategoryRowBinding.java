/*
 * Holds the views of a category list row as fields: the edit and delete buttons, the loading bar
 * and its overlay layout, the category layout, icon, group indicator, name and subtitle. The
 * constructor only stores the references it is given, in its parameter order.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * A category row of the category list: its edit and delete buttons, loaders, layouts, icon, name and subtitle.
 */
public final class CategoryRowBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageButton editButton;

  @NonNull public final ImageButton deleteButton;

  /**
   * The component ProgressBar, not the platform one, matching the type the constructor takes.
   */
  @NonNull public final ProgressBar loadingBar;

  @NonNull public final LinearLayout categoryLayout;

  @NonNull public final RelativeLayout removeLoadingLayout;

  @NonNull public final CategoryView categoryView;

  @NonNull public final ImageView groupIndicator;

  @NonNull public final TextView name;

  @NonNull public final TextView subtitle;

  /**
   * Several parameters share a type (editButton and deleteButton are both ImageButtons; name and
   * subtitle are both TextViews), so swapping either pair still compiles and wires the wrong view.
   */
  public CategoryRowBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton editButton,
      @NonNull ImageButton deleteButton,
      @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout categoryLayout,
      @NonNull RelativeLayout removeLoadingLayout,
      @NonNull CategoryView categoryView,
      @NonNull ImageView groupIndicator,
      @NonNull TextView name,
      @NonNull TextView subtitle) {
    this.root = root;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.loadingBar = loadingBar;
    this.categoryLayout = categoryLayout;
    this.removeLoadingLayout = removeLoadingLayout;
    this.categoryView = categoryView;
    this.groupIndicator = groupIndicator;
    this.name = name;
    this.subtitle = subtitle;
  }
}
