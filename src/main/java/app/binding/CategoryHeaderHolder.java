/*
 * Holds the views of a category header in final fields: a ConstraintLayout, a CategoryView, a
 * progress bar and three text views. The six-argument constructor assigns them all, and the
 * five-argument one delegates to it with null in the footer position.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class CategoryHeaderHolder {
  @NonNull public final ConstraintLayout layout;

  @NonNull public final CategoryView categoryView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView footerText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * Mapping is positional: deleteCategoryText becomes titleText, deleteCategoryTitle becomes
   * subtitleText and previewCategoryText becomes footerText.
   */
  public CategoryHeaderHolder(@NonNull ConstraintLayout parent,
      @NonNull TextView deleteCategoryText, @NonNull TextView deleteCategoryTitle,
      @NonNull CategoryView previewCategoryImage, @NonNull TextView previewCategoryText,
      @NonNull ProgressBar previewProgressBar) {
    this.layout = parent;
    this.titleText = deleteCategoryText;
    this.subtitleText = deleteCategoryTitle;
    this.categoryView = previewCategoryImage;
    this.footerText = previewCategoryText;
    this.progressBar = previewProgressBar;
  }

  /**
   * A header without footer text (the DraviRo row): titleText precedes subtitleText.
   */
  public CategoryHeaderHolder(@NonNull ConstraintLayout layout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull CategoryView categoryView,
      @NonNull ProgressBar progressBar) {
    // Delegating keeps every assignment in one constructor, so a new field needs changes only
    // there.
    this(layout, titleText, subtitleText, categoryView, null, progressBar);
  }

}
