/*
 * Holds the views of a budget category row as fields, so a list can fill amount, name, icon,
 * sub-information and progress without looking each one up.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * A budget category row: amount, name, category icon, sub-information and progress, under its root.
 */
public final class AlertSettingHolder {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView amountText;

  @NonNull public final TextView nameText;

  @NonNull public final CategoryView categoryView;

  @NonNull public final TextView categorySubInfo;

  /**
   * This is the platform android.widget.ProgressBar, not the component ProgressBar that other
   * bindings in this package use.
   */
  @NonNull public final ProgressBar progressBar;

  /**
   * Two arguments are TextViews in the order amount then name, so passing them the other way round
   * still compiles.
   */
  public AlertSettingHolder(@NonNull ConstraintLayout root,
      @NonNull TextView amountText,
      @NonNull TextView nameText,
      @NonNull CategoryView categoryView,
      @NonNull TextView categorySubInfo,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.amountText = amountText;
    this.nameText = nameText;
    this.categoryView = categoryView;
    this.categorySubInfo = categorySubInfo;
    this.progressBar = progressBar;
  }
}
