package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * Holds a header's layout, title, subtitle, CategoryView and an android.widget ProgressBar.
 * titleText precedes subtitleText in the arguments.
 */
public final class CategoryHeaderHolder {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CategoryView categoryView;

  @NonNull
  public final ProgressBar progressBar;

  public CategoryHeaderHolder(@NonNull ConstraintLayout layout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull CategoryView categoryView,
      @NonNull ProgressBar progressBar) {
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.categoryView = categoryView;
    this.progressBar = progressBar;
  }
}
