/*
 * Collects the views of an amount screen as final public fields, including a nested
 * AmountInputHolder and AutoResizeTextHolder, a keyboard, two progress bars, an empty state view,
 * a tag layout and a large button. The constructor is the only writer, and nothing here inflates
 * or looks up views, so the caller supplies every view already built.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;
import com.pelnenex.androlinxo.featurebase.ui.component.tag.TagLayout;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class AmountScreenHolder {
  @NonNull public final AmountInputHolder amountInputHolder;

  @NonNull public final AutoResizeTextHolder autoResizeTextHolder;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final EmptyStateView emptyStateView;

  @NonNull public final KeyboardLayout keyboardLayout;

  @NonNull public final LargeButton largeButton;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final ProgressBar progressBar2;

  @NonNull public final RelativeLayout footerLayout;

  @NonNull public final RelativeLayout mainLayout;

  @NonNull public final ScrollView scrollView;

  @NonNull public final TagLayout tagLayout;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * Arguments map by position rather than by name: categoriesAndActions becomes contentLayout,
   * loader becomes progressBar2, categoryItemBackground becomes mainLayout, editableContainer
   * becomes footerLayout, topView becomes scrollView and fifth becomes subtitleText.
   */
  public AmountScreenHolder(@NonNull RelativeLayout parent,
      @NonNull AutoResizeTextHolder autoFitTextLayout,
      @NonNull ConstraintLayout categoriesAndActions, @NonNull EmptyStateView emptyState,
      @NonNull LargeButton submitButton, @NonNull KeyboardLayout keyboard,
      @NonNull ProgressBar progressBar, @NonNull TagLayout searchFilterLayout,
      @NonNull AmountInputHolder layoutAmountInput, @NonNull ProgressBar loader,
      @NonNull RelativeLayout categoryItemBackground, @NonNull RelativeLayout editableContainer,
      @NonNull ScrollView topView, @NonNull TextView titleView, @NonNull TextView fifth) {
    this.autoResizeTextHolder = autoFitTextLayout;
    this.contentLayout = categoriesAndActions;
    this.emptyStateView = emptyState;
    this.largeButton = submitButton;
    this.keyboardLayout = keyboard;
    this.progressBar = progressBar;
    this.tagLayout = searchFilterLayout;
    // The nested amount input holder is stored as given, so its own views stay reachable through
    // amountInputHolder.
    this.amountInputHolder = layoutAmountInput;
    this.progressBar2 = loader;
    this.mainLayout = categoryItemBackground;
    this.footerLayout = editableContainer;
    this.scrollView = topView;
    this.titleText = titleView;
    this.subtitleText = fifth;
  }

}
