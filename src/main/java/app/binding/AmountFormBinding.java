package app.binding;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.components.ui.currencyedittext.CurrencyEditText;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * Views of the amount entry form. All thirteen fields are final and assigned only in the
 * constructor.
 */
public final class AmountFormBinding {
  @NonNull
  public final CurrencyEditText amountInput;

  @NonNull
  public final CategoryView categoryView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LargeButton deleteButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView noteText;

  /**
   * loadingBar and progressBar are two distinct android.widget.ProgressBar views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LargeButton saveButton;

  /**
   * Parameter order differs from field order, and several parameters share a type (TextView,
   * ProgressBar, LargeButton). A swapped positional argument compiles and binds the wrong view.
   */
  public AmountFormBinding(@NonNull CurrencyEditText amountInput, @NonNull TextView dateText,
      @NonNull CategoryView categoryView, @NonNull ImageButton closeButton,
      @NonNull LargeButton deleteButton, @NonNull TextView errorText,
      @NonNull ProgressBar loadingBar, @NonNull ProgressBar progressBar,
      @NonNull TextView hintText, @NonNull ConstraintLayout formLayout,
      @NonNull LargeButton saveButton, @NonNull TextView labelText,
      @NonNull TextView noteText) {
    this.amountInput = amountInput;
    this.categoryView = categoryView;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.dateText = dateText;
    this.errorText = errorText;
    this.formLayout = formLayout;
    this.hintText = hintText;
    this.labelText = labelText;
    this.loadingBar = loadingBar;
    this.noteText = noteText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
  }
}
