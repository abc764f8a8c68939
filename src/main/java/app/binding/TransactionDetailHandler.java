package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsSwitchLayout;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.androlinxo.platypus3000.input.InputView;

/**
 * Numbered field suffixes do not follow parameter order. The constructor body is the only record
 * of which view each field holds.
 */
public final class TransactionDetailHandler {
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

}
