/*
 * Holds the views of a category list row in final fields that the constructor sets once: two image
 * buttons, a CategoryView, an image, a buttons layout, a content layout, a progress bar and two
 * text views.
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

public final class CategoryRowHolder {
  @NonNull public final CategoryView categoryView;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageButton backButton;

  @NonNull public final ImageButton closeButton;

  @NonNull public final ImageView iconView;

  @NonNull public final LinearLayout buttonsLayout;

  /**
   * Typed as the components ProgressBar rather than android.widget.ProgressBar, so only that class
   * can be passed.
   */
  @NonNull public final ProgressBar progressBar;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * Arguments map by position: deletionProgressBar becomes progressBar, editableContainer becomes
   * buttonsLayout, categoryItemBackground becomes contentLayout, draggableArea becomes iconView,
   * name becomes titleText and rowNumber becomes subtitleText.
   */
  public CategoryRowHolder(@NonNull ConstraintLayout parent,
      @NonNull ImageButton backButton, @NonNull ImageButton closeButton,
      @NonNull ProgressBar deletionProgressBar, @NonNull LinearLayout editableContainer,
      @NonNull RelativeLayout categoryItemBackground,
      @NonNull CategoryView customCategoryView, @NonNull ImageView draggableArea,
      @NonNull TextView name, @NonNull TextView rowNumber) {
    this.rootLayout = parent;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.progressBar = deletionProgressBar;
    this.buttonsLayout = editableContainer;
    this.contentLayout = categoryItemBackground;
    this.categoryView = customCategoryView;
    this.iconView = draggableArea;
    this.titleText = name;
    this.subtitleText = rowNumber;
  }

}
