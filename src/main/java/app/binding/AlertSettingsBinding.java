/*
 * Keeps final references to every view of a scrollable alert-settings screen: two activation rows,
 * example rows with paired text views, and per-alert groups made of a row layout, an email check
 * box, a push check box and a value label. The constructor is the only place these are set. It
 * maps numbered, type-ordered parameters onto named fields, so the position of each argument
 * decides which alert it controls. Monthly, weekly, sync, show-amounts and group alerts have check
 * boxes only, with no layout or value label.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivationLayout;

public final class AlertSettingsBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final AlertSettingActivationLayout pushAlert;

  @NonNull
  public final AlertSettingActivationLayout emailAlert;

  @NonNull
  public final TextView groupExampleFirst;

  @NonNull
  public final TextView groupExampleSecond;

  @NonNull
  public final RelativeLayout groupExampleLayout;

  @NonNull
  public final TextView amountExampleFirst;

  @NonNull
  public final TextView amountExampleSecond;

  @NonNull
  public final TextView expensesExampleFirst;

  @NonNull
  public final TextView expensesExampleSecond;

  @NonNull
  public final RelativeLayout expensesExampleLayout;

  @NonNull
  public final RelativeLayout amountExampleLayout;

  @NonNull
  public final RelativeLayout highSpendingLayout;

  @NonNull
  public final CheckBox highSpendingEmailBox;

  @NonNull
  public final CheckBox highSpendingPushBox;

  @NonNull
  public final TextView highSpendingValue;

  @NonNull
  public final RelativeLayout bankFeeLayout;

  @NonNull
  public final CheckBox bankFeeEmailBox;

  @NonNull
  public final CheckBox bankFeePushBox;

  @NonNull
  public final TextView bankFeeValue;

  @NonNull
  public final CheckBox groupAlertsPushBox;

  @NonNull
  public final RelativeLayout highBalanceLayout;

  @NonNull
  public final CheckBox highBalanceEmailBox;

  @NonNull
  public final CheckBox highBalancePushBox;

  @NonNull
  public final TextView highBalanceValue;

  @NonNull
  public final RelativeLayout highDepositLayout;

  @NonNull
  public final CheckBox highDepositEmailBox;

  @NonNull
  public final CheckBox highDepositPushBox;

  @NonNull
  public final TextView highDepositValue;

  @NonNull
  public final RelativeLayout lowBalanceLayout;

  @NonNull
  public final CheckBox lowBalanceEmailBox;

  @NonNull
  public final CheckBox lowBalancePushBox;

  @NonNull
  public final TextView lowBalanceValue;

  @NonNull
  public final CheckBox monthlyEmailBox;

  @NonNull
  public final CheckBox showAmountsEmailBox;

  @NonNull
  public final CheckBox showAmountsPushBox;

  @NonNull
  public final CheckBox syncEmailBox;

  @NonNull
  public final CheckBox syncPushBox;

  @NonNull
  public final CheckBox weeklyEmailBox;

  /**
   * Parameters are named by type and running index, not by meaning, so the body below is the only
   * key from position to field. For example, the third check box becomes bankFeeEmailBox and the
   * fifth becomes groupAlertsPushBox. Inserting or reordering an argument shifts every later view
   * of that type onto the wrong alert.
   */
  public AlertSettingsBinding(@NonNull ScrollView rootView,
      @NonNull AlertSettingActivationLayout firstActivationLayout,
      @NonNull AlertSettingActivationLayout secondActivationLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull RelativeLayout firstLayout, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull RelativeLayout fourthLayout, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull TextView seventhText,
      @NonNull RelativeLayout fifthLayout, @NonNull CheckBox thirdCheckBox,
      @NonNull CheckBox fourthCheckBox, @NonNull TextView eighthText,
      @NonNull CheckBox fifthCheckBox, @NonNull RelativeLayout sixthLayout,
      @NonNull CheckBox sixthCheckBox, @NonNull CheckBox seventhCheckBox,
      @NonNull TextView ninthText, @NonNull RelativeLayout seventhLayout,
      @NonNull CheckBox eighthCheckBox, @NonNull CheckBox ninthCheckBox,
      @NonNull TextView tenthText, @NonNull RelativeLayout eighthLayout,
      @NonNull CheckBox tenthCheckBox, @NonNull CheckBox eleventhCheckBox,
      @NonNull TextView eleventhText, @NonNull CheckBox twelfthCheckBox,
      @NonNull CheckBox thirteenthCheckBox, @NonNull CheckBox fourteenthCheckBox,
      @NonNull CheckBox fifteenthCheckBox, @NonNull CheckBox sixteenthCheckBox,
      @NonNull CheckBox seventeenthCheckBox) {
    this.root = rootView;
    // The first activation layout is stored as pushAlert and the second as emailAlert, so argument
    // order alone picks the channel.
    this.pushAlert = firstActivationLayout;
    this.emailAlert = secondActivationLayout;
    this.groupExampleFirst = firstText;
    this.groupExampleSecond = secondText;
    this.groupExampleLayout = firstLayout;
    // Text views three and four belong to the amount example and five and six to the expenses
    // example. Yet the second relative layout becomes the expenses row and the third the amount
    // row, so text and layout indexes do not run in the same order.
    this.amountExampleFirst = thirdText;
    this.amountExampleSecond = fourthText;
    this.expensesExampleFirst = fifthText;
    this.expensesExampleSecond = sixthText;
    this.expensesExampleLayout = secondLayout;
    this.amountExampleLayout = thirdLayout;
    // From here each alert kind takes one layout, then its email box, then its push box, then its
    // value text. The order is high spending, bank fee, high balance, high deposit, low balance.
    this.highSpendingLayout = fourthLayout;
    this.highSpendingEmailBox = firstCheckBox;
    this.highSpendingPushBox = secondCheckBox;
    this.highSpendingValue = seventhText;
    this.bankFeeLayout = fifthLayout;
    this.bankFeeEmailBox = thirdCheckBox;
    this.bankFeePushBox = fourthCheckBox;
    this.bankFeeValue = eighthText;
    // The fifth check box goes to groupAlertsPushBox, between the bank-fee and high-balance
    // groups. That is why high balance starts at the sixth box and every later group's boxes are
    // numbered one past what the groups before it use.
    this.groupAlertsPushBox = fifthCheckBox;
    this.highBalanceLayout = sixthLayout;
    this.highBalanceEmailBox = sixthCheckBox;
    this.highBalancePushBox = seventhCheckBox;
    this.highBalanceValue = ninthText;
    this.highDepositLayout = seventhLayout;
    this.highDepositEmailBox = eighthCheckBox;
    this.highDepositPushBox = ninthCheckBox;
    this.highDepositValue = tenthText;
    this.lowBalanceLayout = eighthLayout;
    this.lowBalanceEmailBox = tenthCheckBox;
    this.lowBalancePushBox = eleventhCheckBox;
    this.lowBalanceValue = eleventhText;
    // The last six check boxes, twelfth to seventeenth, have no layout or value text. They map in
    // order to monthly email, show-amounts email and push, sync email and push, and weekly email.
    this.monthlyEmailBox = twelfthCheckBox;
    this.showAmountsEmailBox = thirteenthCheckBox;
    this.showAmountsPushBox = fourteenthCheckBox;
    this.syncEmailBox = fifteenthCheckBox;
    this.syncPushBox = sixteenthCheckBox;
    this.weeklyEmailBox = seventeenthCheckBox;
  }
}
