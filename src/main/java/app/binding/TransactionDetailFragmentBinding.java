/*
 * Binds the transaction detail screen. inflate builds R.layout.transaction_detail_fragment and
 * passes its root to bind. bind looks up 28 child views by id in a fixed order and stops at the
 * first missing one, reporting it through a NullPointerException; otherwise it casts the root to
 * RelativeLayout and calls the 29-argument constructor. The constructor copies each argument into
 * a final field by position, and getRoot returns the root kept in the private rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsSwitchLayout;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.androlinxo.platypus3000.input.InputView;

/**
 * Binding of transaction_detail_fragment; each constructor parameter carries the name of the field
 * it fills.
 */
public final class TransactionDetailFragmentBinding {
  /**
   * The bound root itself, kept private and exposed only through getRoot; the public rootLayout
   * field instead holds the view found under R.id.rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final CategoryView categoryView;

  @NonNull public final ConstraintLayout categoryViewContainer;

  @NonNull public final ConstraintLayout rootConstraintLayout;

  @NonNull public final ImageButton backButton;

  @NonNull public final ImageView checkedImageView;

  /**
   * Holds the view found under R.id.imageView.
   */
  @NonNull public final ImageView imageView2;

  /**
   * Filled from the constructor argument named inputView, which is the view found under
   * R.id.accountInput.
   */
  @NonNull public final InputView accountInput;

  @NonNull public final InputView categoryInput;

  @NonNull public final InputView checkNumberInput;

  @NonNull public final InputView labelInput;

  @NonNull public final InputView notesInput;

  @NonNull public final InputView statusInput;

  @NonNull public final RelativeLayout forecastSection;

  @NonNull public final RelativeLayout reportSection;

  @NonNull public final RelativeLayout rootLayout;

  /**
   * checkSwitch and maskSwitch share a type, so only argument position decides which
   * SettingsSwitchLayout lands in each.
   */
  @NonNull public final SettingsSwitchLayout checkSwitch;

  @NonNull public final SettingsSwitchLayout maskSwitch;

  /**
   * forecastButton and shareButton are both SmallButton, so position alone separates them:
   * buttonClone fills forecastButton and buttonDelete fills shareButton.
   */
  @NonNull public final SmallButton forecastButton;

  @NonNull public final SmallButton shareButton;

  /**
   * The six TextView fields are filled from arguments of the same type, so a wrong order still
   * compiles. bind passes them as amount, budget date, category, date and label, with toolbar much
   * later.
   */
  @NonNull public final TextView amountTextView;

  @NonNull public final TextView labelTextView;

  @NonNull public final TextView budgetDateTextView;

  @NonNull public final TextView categoryTextView;

  @NonNull public final TextView dateTextView;

  @NonNull public final TextView toolbarTextView;

  /**
   * Both separators are plain View, found under R.id.forecastSectionBottomSeparator and
   * R.id.maskSectionBottomSeparator.
   */
  @NonNull public final View forecastSectionBottomSeparator;

  @NonNull public final View maskSectionBottomSeparator;

  /**
   * Parameter names do not follow the fields: back fills backButton, buttonCategoryPicker fills
   * categoryView, containerAmountEditText fills categoryViewContainer, imageCustomCategory fills
   * checkedImageView and layoutButtonDatePicker fills forecastSection. Likewise textNote fills
   * budgetDateTextView, instantPaymentText fills categoryTextView, switchRefund fills checkSwitch,
   * textTransactionSummary fills labelTextView, inputView fills accountInput, titleError fills
   * toolbarTextView and switchLayoutRefund fills maskSwitch. The assignment lines below decide
   * each field.
   */
  public TransactionDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton back,
      @NonNull CategoryView buttonCategoryPicker,
      @NonNull ConstraintLayout containerAmountEditText,
      @NonNull ImageView imageCustomCategory, @NonNull RelativeLayout layoutButtonDatePicker,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textNote, @NonNull TextView instantPaymentText,
      @NonNull TextView dateTextView, @NonNull SettingsSwitchLayout switchRefund,
      @NonNull TextView textTransactionSummary, @NonNull InputView inputView,
      @NonNull InputView categoryInput, @NonNull InputView checkNumberInput,
      @NonNull InputView labelInput, @NonNull InputView notesInput,
      @NonNull InputView statusInput, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull SmallButton buttonClone, @NonNull RelativeLayout reportSection,
      @NonNull View view, @NonNull TextView titleError,
      @NonNull View maskSectionBottomSeparator, @NonNull SettingsSwitchLayout switchLayoutRefund,
      @NonNull SmallButton buttonDelete, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = back;
    this.categoryView = buttonCategoryPicker;
    this.categoryViewContainer = containerAmountEditText;
    this.checkedImageView = imageCustomCategory;
    this.forecastSection = layoutButtonDatePicker;
    this.imageView2 = imageView;
    this.amountTextView = textView;
    this.budgetDateTextView = textNote;
    this.categoryTextView = instantPaymentText;
    this.dateTextView = dateTextView;
    this.checkSwitch = switchRefund;
    this.labelTextView = textTransactionSummary;
    this.accountInput = inputView;
    this.categoryInput = categoryInput;
    this.checkNumberInput = checkNumberInput;
    this.labelInput = labelInput;
    this.notesInput = notesInput;
    this.statusInput = statusInput;
    this.rootConstraintLayout = rootConstraintLayout;
    this.forecastButton = buttonClone;
    this.reportSection = reportSection;
    this.forecastSectionBottomSeparator = view;
    this.toolbarTextView = titleError;
    this.maskSectionBottomSeparator = maskSectionBottomSeparator;
    this.maskSwitch = switchLayoutRefund;
    this.shareButton = buttonDelete;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static TransactionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind always receives the inflated layout root rather than parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.transaction_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any of the 28 ids; when attachToParent is true, this happens
    // after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static TransactionDetailFragmentBinding bind(@NonNull View rootView) {
    // id carries the resource id of the lookup in progress, and the failure path after the labeled
    // block reads it to name the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.backButton;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.categoryView;
      CategoryView buttonCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategoryPicker == null) {
        break missingId;
      }
      id = R.id.categoryViewContainer;
      ConstraintLayout containerAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (containerAmountEditText == null) {
        break missingId;
      }
      id = R.id.checkedImageView;
      ImageView imageCustomCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomCategory == null) {
        break missingId;
      }
      id = R.id.forecastSection;
      RelativeLayout layoutButtonDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDatePicker == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.amountTextView;
      // Each local is typed, so a view of another class under the id fails with ClassCastException
      // at the assignment rather than yielding null.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.budgetDateTextView;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }
      id = R.id.categoryTextView;
      TextView instantPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentText == null) {
        break missingId;
      }
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }
      id = R.id.checkSwitch;
      SettingsSwitchLayout switchRefund = ViewBindings.findChildViewById(rootView, id);
      if (switchRefund == null) {
        break missingId;
      }
      id = R.id.labelTextView;
      TextView textTransactionSummary = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionSummary == null) {
        break missingId;
      }
      id = R.id.accountInput;
      // Six InputView lookups follow. They are all typed alike, so their order must match the
      // constructor's six InputView parameters.
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      id = R.id.categoryInput;
      InputView categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }
      id = R.id.checkNumberInput;
      InputView checkNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberInput == null) {
        break missingId;
      }
      id = R.id.labelInput;
      InputView labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }
      id = R.id.notesInput;
      InputView notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }
      id = R.id.statusInput;
      InputView statusInput = ViewBindings.findChildViewById(rootView, id);
      if (statusInput == null) {
        break missingId;
      }
      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }
      id = R.id.forecastButton;
      SmallButton buttonClone = ViewBindings.findChildViewById(rootView, id);
      if (buttonClone == null) {
        break missingId;
      }
      id = R.id.reportSection;
      RelativeLayout reportSection = ViewBindings.findChildViewById(rootView, id);
      if (reportSection == null) {
        break missingId;
      }
      id = R.id.forecastSectionBottomSeparator;
      // Typed as a plain View, so any view class under this id is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.toolbarTextView;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }
      id = R.id.maskSectionBottomSeparator;
      View maskSectionBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (maskSectionBottomSeparator == null) {
        break missingId;
      }
      id = R.id.maskSwitch;
      SettingsSwitchLayout switchLayoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (switchLayoutRefund == null) {
        break missingId;
      }
      id = R.id.shareButton;
      SmallButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      // rootLayout is looked up as a child of rootView, separately from the root passed as the
      // constructor's first argument.
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      // The cast runs only after all 28 lookups pass; a root that is not a RelativeLayout then
      // fails with ClassCastException instead of the missing-view error.
      return new TransactionDetailFragmentBinding((RelativeLayout) rootView, appBarLayout, back, buttonCategoryPicker, containerAmountEditText, imageCustomCategory, layoutButtonDatePicker, imageView, textView, textNote, instantPaymentText, dateTextView, switchRefund, textTransactionSummary, inputView, categoryInput, checkNumberInput, labelInput, notesInput, statusInput, rootConstraintLayout, buttonClone, reportSection, view, titleError, maskSectionBottomSeparator, switchLayoutRefund, buttonDelete, rootLayout);
    }
    // Example: if checkSwitch is absent, eleven lookups succeed, id holds R.id.checkSwitch at the
    // break, the remaining sixteen are skipped, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to the constructor, not the rootLayout child.
    return rootView;
  }
}
