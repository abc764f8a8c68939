/*
 * Inflates or binds an amount-entry dialog and exposes its input, date, category, close, delete,
 * save, error, hint, label and note views plus two progress bars. inflate creates the tree without
 * letting the inflater attach it, optionally adds it to the parent, then hands the root to bind.
 * bind looks up each child by id in a fixed order and either builds the holder or throws, naming
 * the first id it could not find. The root ConstraintLayout is stored as formLayout and returned
 * by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.components.ui.currencyedittext.CurrencyEditText;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class AmountFormBinding {
  @NonNull
  public final CurrencyEditText amountInput;

  @NonNull
  public final CategoryView categoryView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LargeButton delete;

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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LargeButton save;

  /**
   * Argument order differs from field order. closeButton, deleteButton and saveButton become
   * close, delete and save, and the root layout arrives as the tenth argument, formLayout.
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
    this.close = closeButton;
    this.delete = deleteButton;
    this.dateText = dateText;
    this.errorText = errorText;
    this.formLayout = formLayout;
    this.hintText = hintText;
    this.labelText = labelText;
    this.loadingBar = loadingBar;
    this.noteText = noteText;
    this.progressBar = progressBar;
    this.save = saveButton;
  }

  @NonNull
  public static AmountFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the inflated root rather than the parent, which is what bind
    // needs. Attaching is then done by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.draviro_amount_form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountFormBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is assigned before
    // each search, so after a break it still holds the id that was missing.
    missingId: {
      id = R.id.amountInput;
      // findChildViewById returns null when no child has this id. Its generic result is cast to
      // the variable's type, so a view of another class at this id throws ClassCastException
      // instead.
      CurrencyEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.categoryView;
      CategoryView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }
      id = R.id.close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.delete;
      LargeButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.save;
      LargeButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }
      // The root itself becomes formLayout, so rootView must be a ConstraintLayout or this cast
      // fails.
      return new AmountFormBinding(amountInput, dateText, categoryView, closeButton, deleteButton, errorText, loadingBar, progressBar, hintText, (ConstraintLayout) rootView, saveButton, labelText, noteText);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the message;
    // for example, a tree lacking only the save button fails with the name of R.id.save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return formLayout;
  }
}
