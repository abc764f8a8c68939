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
 * Numbered field suffixes do not follow parameter order. The constructor body is the only record
 * of which view each field holds.
 */
public final class TransactionDetailHandler {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final CategoryView categoryView;

  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final ConstraintLayout constraintLayout2;

  @NonNull public final ImageButton imageButton;

  @NonNull public final ImageView imageView;

  @NonNull public final ImageView imageView2;

  @NonNull public final InputView inputView;

  @NonNull public final InputView inputView2;

  @NonNull public final InputView inputView3;

  @NonNull public final InputView inputView4;

  @NonNull public final InputView inputView5;

  @NonNull public final InputView inputView6;

  @NonNull public final RelativeLayout relativeLayout;

  @NonNull public final RelativeLayout relativeLayout2;

  @NonNull public final RelativeLayout relativeLayout3;

  @NonNull public final SettingsSwitchLayout switchLayout;

  @NonNull public final SettingsSwitchLayout switchLayout2;

  @NonNull public final SmallButton smallButton;

  @NonNull public final SmallButton smallButton2;

  @NonNull public final TextView textView;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView4;

  @NonNull public final TextView textView5;

  @NonNull public final TextView textView6;

  @NonNull public final View view;

  @NonNull public final View view2;

  /**
   * There are twenty-nine view arguments, and many share a type. A misordered call still compiles
   * and binds the wrong view, so call sites must follow the parameter order.
   */
  public TransactionDetailHandler(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton back,
      @NonNull CategoryView buttonCategoryPicker,
      @NonNull ConstraintLayout containerAmountEditText,
      @NonNull ImageView imageCustomCategory, @NonNull RelativeLayout layoutButtonDatePicker,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textNote, @NonNull TextView instantPaymentText,
      @NonNull TextView textView5, @NonNull SettingsSwitchLayout switchRefund,
      @NonNull TextView textTransactionSummary, @NonNull InputView inputView,
      @NonNull InputView inputView2, @NonNull InputView inputView3,
      @NonNull InputView inputView4, @NonNull InputView inputView5,
      @NonNull InputView inputView6, @NonNull ConstraintLayout constraintLayout2,
      @NonNull SmallButton buttonClone, @NonNull RelativeLayout relativeLayout2,
      @NonNull View view, @NonNull TextView titleError,
      @NonNull View view2, @NonNull SettingsSwitchLayout switchLayoutRefund,
      @NonNull SmallButton buttonDelete, @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageButton = back;
    this.categoryView = buttonCategoryPicker;
    this.constraintLayout = containerAmountEditText;
    // imageView holds imageCustomCategory, while the parameter named imageView lands in
    // imageView2.
    this.imageView = imageCustomCategory;
    this.relativeLayout = layoutButtonDatePicker;
    this.imageView2 = imageView;
    this.textView = textView;
    // textView3 and textView4 take textNote and instantPaymentText. textView2 is set further down
    // from textTransactionSummary.
    this.textView3 = textNote;
    this.textView4 = instantPaymentText;
    this.textView5 = textView5;
    // switchLayout gets switchRefund and switchLayout2 gets switchLayoutRefund; both are
    // SettingsSwitchLayout.
    this.switchLayout = switchRefund;
    this.textView2 = textTransactionSummary;
    this.inputView = inputView;
    this.inputView2 = inputView2;
    this.inputView3 = inputView3;
    this.inputView4 = inputView4;
    this.inputView5 = inputView5;
    this.inputView6 = inputView6;
    this.constraintLayout2 = constraintLayout2;
    // smallButton is the clone button; smallButton2, assigned below, is the delete button.
    this.smallButton = buttonClone;
    this.relativeLayout2 = relativeLayout2;
    this.view = view;
    // textView6 holds titleError.
    this.textView6 = titleError;
    this.view2 = view2;
    this.switchLayout2 = switchLayoutRefund;
    this.smallButton2 = buttonDelete;
    this.relativeLayout3 = relativeLayout3;
  }

  @NonNull
  public static TransactionDetailHandler inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailHandler bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.buttonCategoryPicker;
      CategoryView buttonCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategoryPicker == null) {
        break missingId;
      }
      id = R.id.containerAmountEditText;
      ConstraintLayout containerAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (containerAmountEditText == null) {
        break missingId;
      }
      id = R.id.imageCustomCategory;
      ImageView imageCustomCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomCategory == null) {
        break missingId;
      }
      id = R.id.layoutButtonDatePicker;
      RelativeLayout layoutButtonDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDatePicker == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }
      id = R.id.instantPaymentText;
      TextView instantPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentText == null) {
        break missingId;
      }
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }
      id = R.id.switchRefund;
      SettingsSwitchLayout switchRefund = ViewBindings.findChildViewById(rootView, id);
      if (switchRefund == null) {
        break missingId;
      }
      id = R.id.textTransactionSummary;
      TextView textTransactionSummary = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionSummary == null) {
        break missingId;
      }
      id = R.id.inputView;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      id = R.id.inputView2;
      InputView inputView2 = ViewBindings.findChildViewById(rootView, id);
      if (inputView2 == null) {
        break missingId;
      }
      id = R.id.inputView3;
      InputView inputView3 = ViewBindings.findChildViewById(rootView, id);
      if (inputView3 == null) {
        break missingId;
      }
      id = R.id.inputView4;
      InputView inputView4 = ViewBindings.findChildViewById(rootView, id);
      if (inputView4 == null) {
        break missingId;
      }
      id = R.id.inputView5;
      InputView inputView5 = ViewBindings.findChildViewById(rootView, id);
      if (inputView5 == null) {
        break missingId;
      }
      id = R.id.inputView6;
      InputView inputView6 = ViewBindings.findChildViewById(rootView, id);
      if (inputView6 == null) {
        break missingId;
      }
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }
      id = R.id.buttonClone;
      SmallButton buttonClone = ViewBindings.findChildViewById(rootView, id);
      if (buttonClone == null) {
        break missingId;
      }
      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.titleError;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }
      id = R.id.switchLayoutRefund;
      SettingsSwitchLayout switchLayoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (switchLayoutRefund == null) {
        break missingId;
      }
      id = R.id.buttonDelete;
      SmallButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }
      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }
      return new TransactionDetailHandler((RelativeLayout) rootView, appBarLayout, back, buttonCategoryPicker, containerAmountEditText, imageCustomCategory, layoutButtonDatePicker, imageView, textView, textNote, instantPaymentText, textView5, switchRefund, textTransactionSummary, inputView, inputView2, inputView3, inputView4, inputView5, inputView6, constraintLayout2, buttonClone, relativeLayout2, view, titleError, view2, switchLayoutRefund, buttonDelete, relativeLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
