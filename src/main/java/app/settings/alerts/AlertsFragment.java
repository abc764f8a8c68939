/*
 * Shows and edits a user's alert settings: email and push checkboxes, five threshold rows with an
 * edit dialog, a live preview of how push alerts will look, and banners for disabled notifications
 * or an unverified email. onAttach injects dependencies. onCreateView builds the AlertsPresenter,
 * checks that every required view exists, wraps them in an AlertSettingsBinding and wires
 * listeners. onResume then subscribes to user property updates and asks the presenter for data.
 * Each checkbox is read from and written to the presenter through the tag string set on the box,
 * and threshold values are shown with a " €" suffix that the dialog and change tracking strip
 * again. Every update method goes through binding and presenter, so none may run before
 * onCreateView has set both.
 */
package app.settings.alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivationLayout;

import java.util.ArrayList;

import app.account.calc.MiscUtils;
import app.binding.AlertSettingsBinding;
import app.account4.FragmentInjector;
import app.flags.UserRepositoryHolder;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import disposables.DisposableBag;
import io.reactivex.disposables.Disposable;
import schedulers.SchedulerProvider;
import tracking.Tracker2;
import app.tracking.data.BaseEncoder;
import app.tracking3.TrackerManager;
import app.tracking3.TrackingParams;
import app.tracking.impl.TrackingParamsBuilder;
import app.tracking2.TrackingRepositoryHolder;
import compat.ColorResolver;
import app.user.settings.UserSession;
import util.TypeHolder;

/**
 * Fragment that serves as the AlertsView of its AlertsPresenter. The static helpers at the top
 * take the fragment as an argument and reach its presenter, binding and tracking fields directly.
 */
public class AlertsFragment extends MvpFragment<AlertsPresenter> implements PresenterContract, AlertsView {
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Read in onResume, where its user repository is cast to UserSession to reach the property
     * update stream; this class never assigns it.
     */
    public UserRepositoryHolder dataSource;

    /**
     * Null until onCreateView builds it. Every update method dereferences it, so none of them may
     * run before the view exists.
     */
    public AlertSettingsBinding binding;

    /**
     * Every tracking call here casts this to TrackerManager, so the injected Tracker2 must be a
     * TrackerManager or the first tracked event throws ClassCastException.
     */
    public Tracker2 tracker;

    /**
     * Its invoke() result is passed along with each tag given to TrackingParamsBuilder.withTag.
     */
    public TrackingRepositoryHolder notificationTagProvider;

    /**
     * Tags of the 17 alert checkboxes, also used as the presenter's storage keys. updateCheckBoxes
     * finds each one with findViewWithTag and casts the result to CheckBox, so every entry must
     * match a CheckBox tag in the settings_alert_fragment layout. The order matches the
     * AlertRowClickListener indices 0 to 16 that onCreateView gives the boxes.
     */
    public final String[] checkBoxTags = {
            "reports.weekly.email.long",
            "reports.monthly.email.long",
            "alerts.low.balance.email.long",
            "alerts.low.balance.push.long",
            "alerts.high.balance.email.long",
            "alerts.high.balance.push.long",
            "alerts.high.spending.email.long",
            "alerts.high.spending.push.long",
            "alerts.high.deposit.email.long",
            "alerts.high.deposit.push.long",
            "alerts.bank.fee.email.long",
            "alerts.bank.fee.push.long",
            "alerts.synchronization.problems.email.long",
            "alerts.synchronization.problems.push.long",
            "option.show.amounts.email.long",
            "option.show.amounts.push.long",
            "option.group.alerts.push.long"
    };

    /**
     * Holds only the nine email checkboxes, filled in onCreateView. updateEmailVerification
     * disables exactly these when the email is unverified, so push boxes stay usable.
     */
    public final ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Holds the property-update subscription made in onResume; onPause clears it.
     */
    public final DisposableBag disposables = new DisposableBag();

    public boolean initialized = false;

    /**
     * Redraws the whole screen from the presenter: the email banner first, then the push banner,
     * then checkbox states, example texts and threshold labels. The push banner step is skipped
     * while the fragment has no activity, because NotificationManagerCompat needs a context. In
     * that case the banner keeps whatever visibility it had before.
     */
    public static void refreshView(AlertsFragment alertsFragment) {
        alertsFragment.updateEmailVerification();
        if (alertsFragment.getActivity() != null) {
            // areNotificationsEnabled reports the system-level permission for the app, so this
            // banner follows the device setting rather than any checkbox.
            boolean notificationsOff = !NotificationManagerCompat.from(alertsFragment.getActivity()).areNotificationsEnabled();
            // Title and action are set only when notifications are off, since the banner is hidden
            // otherwise. The visibility line below runs in both cases, so turning notifications
            // back on in system settings hides the banner on the next refresh.
            if (notificationsOff) {
                alertsFragment.binding.pushAlert.setTitleAndAction(
                                BaseEncoder.getStringRes(R.string.settings_alerts_notifications_deactivated_text),
                                BaseEncoder.getStringRes(R.string.settings_alerts_notifications_deactivated_bold_text),
                                BaseEncoder.getStringRes(R.string.activate));
                // SettingsClickListener gets 1 here and 0 for the email banner in
                // updateEmailVerification; that integer is what tells the two banner actions
                // apart.
                alertsFragment.binding.pushAlert.setAction(new SettingsClickListener(alertsFragment, 1));
            }
            alertsFragment.binding.pushAlert.setVisibility(notificationsOff ? View.VISIBLE : View.GONE);
        }
        alertsFragment.updateCheckBoxes();
        alertsFragment.updateExampleTexts();
        alertsFragment.updateThresholdTexts();
    }

    /**
     * Stores the new state as the string "1" or "0" under the box's tag. The tag must be a
     * non-null String, or the cast or the trim call fails.
     */
    public static void onOptionChecked(AlertsFragment alertsFragment, CompoundButton compoundButton, boolean isChecked) {
        String tag = (String) compoundButton.getTag();
        AlertsPresenter alertsPresenter = alertsFragment.presenter;
        if (isChecked) {
            alertsPresenter.saveValue(tag, "1");
        } else {
            alertsPresenter.saveValue(tag, "0");
        }
        // Only the grouping and show-amounts push options change the preview, so only these two
        // tags trigger updateExampleTexts, which re-reads both options from the presenter. trim
        // lets a tag with surrounding spaces still match.
        if (tag.trim().equals("option.group.alerts.push.long") || tag.trim().equals("option.show.amounts.push.long")) {
            alertsFragment.updateExampleTexts();
        }
    }

    /**
     * Tracks a threshold change: it logs the click_notification_change event and then reports
     * SetupNotifications with the given tag. It does this only while the fragment has an activity
     * and is added.
     */
    public static void onNotificationChanged(AlertsFragment alertsFragment, String value, String currentText, String tag) {
        if (alertsFragment.getActivity() != null && alertsFragment.isAdded()) {
            // Only the " €" suffix with its leading space is removed before comparing. Example:
            // currentText "50 €" and value "50" compare equal, so nothing is logged; value "60"
            // differs, so both events fire. A label like "50€" would not be stripped and would
            // always count as changed.
            if (!currentText.replace(" €", "").equals(value)) {
                ((TrackerManager) alertsFragment.tracker).logBrazeEvent(R.string.click_notification_change);
                TrackingParamsBuilder builder = new TrackingParamsBuilder();
                builder.withTag(tag, alertsFragment.notificationTagProvider.invoke());
                TrackingParams params = builder.build();
                ((TrackerManager) alertsFragment.tracker).trackWithOptions(R.array.SetupNotifications, params.snapshot());
            }
        }
    }

    /**
     * Returns the presenter field typed as BasePresenter; presenterFrom below does the same.
     */
    public static BasePresenter presenterOf(AlertsFragment alertsFragment) {
        return alertsFragment.presenter;
    }

    public static BasePresenter presenterFrom(AlertsFragment alertsFragment) {
        return alertsFragment.presenter;
    }

    /**
     * Opens an edit dialog for one threshold. The field starts with the current label value, a
     * ThresholdTextWatcher is attached with the error TextView and the key, and the positive
     * button hands the field, key, original text and tag to SaveThresholdListener. getActivity()
     * is used without a null check for both the builder and the inflater, so the fragment must be
     * attached.
     */
    public final void showEditDialog(String title, String message, String key, String currentValue, String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.settings_alerts_custom_dialog, null);
        EditText editText = (EditText) inflate.findViewById(R.id.settings_alerts_dialog_value);
        TextView textView = (TextView) inflate.findViewById(R.id.settings_alerts_error_message);
        // Both balance thresholds accept a sign and a decimal separator, so values like -20 or
        // 12.5 can be typed. The spending, deposit and fee thresholds accept only the digits 0 to
        // 9.
        if (key.equals("alerts.low.balance.threshold.long") || key.equals("alerts.high.balance.threshold.long")) {
            editText.setKeyListener(DigitsKeyListener.getInstance(true, true));
        } else {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        // Trims first and then strips the suffix that updateThresholdTexts adds: " 120 € " becomes
        // "120 €" and then "120". The watcher is added after setText, so it does not see this
        // initial text.
        editText.setText(currentValue.trim().replace(" €", ""));
        editText.addTextChangedListener(new ThresholdTextWatcher(this, textView, key));
        // Focus goes to the value field, so the keyboard that the soft input mode below forces
        // open types into it.
        inflate.findViewById(R.id.settings_alerts_dialog_value).requestFocus();
        ((TextView) inflate.findViewById(R.id.settings_alerts_dialog_message)).setText(message);
        builder.setView(inflate);
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton(R.string.disagree, null);
        builder.setPositiveButton(R.string.validate, new SaveThresholdListener(this, editText, key, currentValue, tag));
        AlertDialog dialog = builder.create();
        // getWindow() is available once create() has run, which is why styling sits between
        // create() and show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ColorResolver.getColor(getContext(), R.color.quaternarySystem)));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        // The keyboard shows when the dialog window gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setCancelable(true);
        // The title is set on the built dialog instead of the builder; it still takes effect
        // because show() comes after.
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * Writes each of the five thresholds as its stored value plus " €". showEditDialog and
     * onNotificationChanged strip exactly that suffix, so the formats must stay in step. Example:
     * a stored low balance threshold of 100 is shown as "100 €".
     */
    public final void updateThresholdTexts() {
        this.binding.lowBalanceValue.setText(this.presenter.getValue("alerts.low.balance.threshold.long") + " €");
        this.binding.highBalanceValue.setText(this.presenter.getValue("alerts.high.balance.threshold.long") + " €");
        this.binding.highSpendingValue.setText(this.presenter.getValue("alerts.high.spending.threshold.long") + " €");
        this.binding.highDepositValue.setText(this.presenter.getValue("alerts.high.deposit.threshold.long") + " €");
        this.binding.bankFeeValue.setText(this.presenter.getValue("alerts.bank.fee.threshold.long") + " €");
    }

    /**
     * Chooses one of four previews from two stored options: grouping on or off, combined with
     * amounts shown or hidden.
     */
    public final void updateExampleTexts() {
        // With grouping on, the single-alert examples become INVISIBLE rather than GONE, so they
        // keep their layout space while the group example shows. The show-amounts option then
        // picks the complete or the hide-amount pair of group texts.
        if (this.presenter.isEnabled("option.group.alerts.push.long")) {
            this.binding.groupExampleLayout.setVisibility(View.VISIBLE);
            this.binding.amountExampleLayout.setVisibility(View.INVISIBLE);
            this.binding.expensesExampleLayout.setVisibility(View.INVISIBLE);
            if (this.presenter.isEnabled("option.show.amounts.push.long")) {
                this.binding.groupExampleFirst.setText(BaseEncoder.getStringRes(R.string.settings_alerts_complete_example_1));
                this.binding.groupExampleSecond.setText(BaseEncoder.getStringRes(R.string.settings_alerts_complete_example_2));
            } else {
                this.binding.groupExampleFirst.setText(BaseEncoder.getStringRes(R.string.settings_alerts_complete_example_hide_amount_1));
                this.binding.groupExampleSecond.setText(BaseEncoder.getStringRes(R.string.settings_alerts_complete_example_hide_amount_2));
            }
        } else {
            // With grouping off, the group example is GONE and takes no space. The amount and
            // expenses examples are filled through setExampleTexts with either the show-amount or
            // the hide-amount set.
            this.binding.groupExampleLayout.setVisibility(View.GONE);
            this.binding.amountExampleLayout.setVisibility(View.VISIBLE);
            this.binding.expensesExampleLayout.setVisibility(View.VISIBLE);
            if (this.presenter.isEnabled("option.show.amounts.push.long")) {
                setExampleTexts(BaseEncoder.getStringRes(R.string.settings_alerts_example_show_amount_1), BaseEncoder.getStringRes(R.string.settings_alerts_example_show_amount_2), BaseEncoder.getStringRes(R.string.settings_alerts_example_show_amount_expenses_1), BaseEncoder.getStringRes(R.string.settings_alerts_example_show_amount_expenses_2));
            } else {
                setExampleTexts(BaseEncoder.getStringRes(R.string.settings_alerts_example_hide_amount_1), BaseEncoder.getStringRes(R.string.settings_alerts_example_hide_amount_2), BaseEncoder.getStringRes(R.string.settings_alerts_example_hide_amount_expenses_1), BaseEncoder.getStringRes(R.string.settings_alerts_example_hide_amount_expenses_2));
            }
        }
    }

    /**
     * Sets each tagged box from presenter.isEnabled. setChecked notifies the
     * OnCheckedChangeListener installed in onCreateView whenever the state actually changes, so a
     * refresh can reach the same handlers as a user tap.
     */
    public final void updateCheckBoxes() {
        for (String tag : this.checkBoxTags) {
            ((CheckBox) this.binding.root.findViewWithTag(tag)).setChecked(this.presenter.isEnabled(tag));
        }
    }

    /**
     * Fills the two amount-example texts and then the two expenses-example texts, in parameter
     * order.
     */
    public final void setExampleTexts(String amountFirst, String amountSecond, String expensesFirst, String expensesSecond) {
        this.binding.amountExampleFirst.setText(amountFirst);
        this.binding.amountExampleSecond.setText(amountSecond);
        this.binding.expensesExampleFirst.setText(expensesFirst);
        this.binding.expensesExampleSecond.setText(expensesSecond);
    }

    /**
     * No dialog is built here. It tracks the SetupNotifications event with the
     * notification_undefined_tag string as the tag, together with the list from
     * notificationTagProvider.
     */
    public final void showUndefinedTagDialog() {
        TrackingParamsBuilder builder = new TrackingParamsBuilder();
        ArrayList tags = this.notificationTagProvider.invoke();
        builder.withTag(getString(R.string.notification_undefined_tag), tags);
        TrackingParams params = builder.build();
        ((TrackerManager) this.tracker).trackWithOptions(R.array.SetupNotifications, params.snapshot());
    }

    /**
     * Hides the email banner only when a profile exists and reports a verified email; a null
     * profile counts as unverified. Otherwise it shows the banner with its check action and
     * disables every box in checkBoxes, giving each the alert background. This branch leaves push
     * boxes untouched.
     */
    public final void updateEmailVerification() {
        AlertsPresenter alertsPresenter = this.presenter;
        // getUserProfile() is called again after the null check, so both calls must return the
        // same profile for the check to guard the second one.
        if (((UserSession) alertsPresenter.userRepository).getUserProfile() != null && ((UserSession) alertsPresenter.userRepository).getUserProfile().isEmailVerified()) {
            this.binding.emailAlert.setVisibility(View.GONE);
        } else {
            this.binding.emailAlert.setTitleAndAction(BaseEncoder.getHtmlString(R.string.settings_alerts_email_not_verified_text).toString(), BaseEncoder.getStringRes(R.string.settings_alerts_email_not_verified_bold_text), BaseEncoder.getStringRes(R.string.check));
            this.binding.emailAlert.setAction(new SettingsClickListener(this, 0));
            this.binding.emailAlert.setVisibility(View.VISIBLE);
            for (CheckBox checkBox : this.checkBoxes) {
                checkBox.setBackground(BaseEncoder.getDrawableCompat(R.drawable.ic_notifications_email_check_alert));
                // Disabled boxes no longer react to taps, so neither their click nor their
                // checked-change listener fires from the user.
                checkBox.setEnabled(false);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, ahead of every later callback that reads
        // dataSource, tracker or notificationTagProvider.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The presenter gets userRepository and dataSource from the app component before
        // setPresenter registers it.
        AlertsPresenter alertsPresenter = new AlertsPresenter(this);
        FeatureComponent appComponent = (FeatureComponent) AppUtils.getAppComponent();
        alertsPresenter.userRepository = appComponent.getUserRepositoryProvider().get();
        Tracker2 tracker = appComponent.getTrackerProvider().get();
        alertsPresenter.dataSource = appComponent.createAccountCategoriesRepository();
        setPresenter(alertsPresenter);
        // Inflated against the container so layout params apply, but not attached to it
        // (attachToRoot is false).
        View inflate = getLayoutInflater().inflate(R.layout.settings_alert_fragment, viewGroup, false);
        // Every required view must be present; the first missing one is reported by its resource name.
        int id = R.id.activatePush;
        // id is updated before every lookup, so when one returns null it still holds that view's
        // id and the throw below names it. Example: if settings_alerts_fees_mail is missing, the
        // chain stops there and the message reports that resource name.
        AlertSettingActivationLayout activatePushLayout = (AlertSettingActivationLayout) MiscUtils.findViewByIdInChildren(id, inflate);
        if (activatePushLayout != null) {
            id = R.id.checkEmail;
            AlertSettingActivationLayout checkEmailLayout = (AlertSettingActivationLayout) MiscUtils.findViewByIdInChildren(id, inflate);
            if (checkEmailLayout != null) {
                id = R.id.settings_alert_example_group_icon;
                // Icons, labels, containers and separators like this one are only checked for
                // presence; the binding does not receive them.
                if ((ImageView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                    id = R.id.settings_alert_example_show_icon;
                    if ((ImageView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                        id = R.id.settingsAlertLayout;
                        if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                            id = R.id.settings_alerts_example;
                            if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                id = R.id.settings_alerts_example_group_1;
                                TextView exampleGroup1 = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                if (exampleGroup1 != null) {
                                    id = R.id.settings_alerts_example_group_2;
                                    TextView exampleGroup2 = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleGroup2 != null) {
                                    id = R.id.settings_alerts_example_group_layout;
                                    RelativeLayout exampleGroupLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleGroupLayout != null) {
                                    id = R.id.settings_alerts_example_show_1;
                                    TextView exampleShow1 = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleShow1 != null) {
                                    id = R.id.settings_alerts_example_show_2;
                                    TextView exampleShow2 = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleShow2 != null) {
                                    id = R.id.settings_alerts_example_show_group_1;
                                    TextView exampleShowGroup1 = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleShowGroup1 != null) {
                                    id = R.id.settings_alerts_example_show_group_2;
                                    TextView exampleShowGroup2 = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleShowGroup2 != null) {
                                    id = R.id.settings_alerts_example_show_group_icon;
                                    if ((ImageView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_example_show_group_layout;
                                    RelativeLayout exampleShowGroupLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleShowGroupLayout != null) {
                                    id = R.id.settings_alerts_example_show_layout;
                                    RelativeLayout exampleShowLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (exampleShowLayout != null) {
                                    id = R.id.settings_alerts_expense;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_expense_container;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_expense_ic;
                                    if ((LinearLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_expense_layout;
                                    RelativeLayout expenseLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (expenseLayout != null) {
                                    id = R.id.settings_alerts_expense_mail;
                                    CheckBox expenseMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (expenseMail != null) {
                                    id = R.id.settings_alerts_expense_phone;
                                    CheckBox expensePhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (expensePhone != null) {
                                    id = R.id.settings_alerts_expense_value;
                                    TextView expenseValue = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (expenseValue != null) {
                                    id = R.id.settings_alerts_fees;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_fees_container;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_fees_ic;
                                    if ((LinearLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_fees_layout;
                                    RelativeLayout feesLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (feesLayout != null) {
                                    id = R.id.settings_alerts_fees_mail;
                                    CheckBox feesMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (feesMail != null) {
                                    id = R.id.settings_alerts_fees_phone;
                                    CheckBox feesPhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (feesPhone != null) {
                                    id = R.id.settings_alerts_fees_value;
                                    TextView feesValue = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (feesValue != null) {
                                    id = R.id.settings_alerts_group_layout;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_group_phone;
                                    CheckBox groupPhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (groupPhone != null) {
                                    id = R.id.settings_alerts_group_text;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_high_amount;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_high_amount_container;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_high_amount_ic;
                                    if ((LinearLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_high_amount_layout;
                                    RelativeLayout highAmountLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (highAmountLayout != null) {
                                    id = R.id.settings_alerts_high_amount_mail;
                                    CheckBox highAmountMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (highAmountMail != null) {
                                    id = R.id.settings_alerts_high_amount_phone;
                                    CheckBox highAmountPhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (highAmountPhone != null) {
                                    id = R.id.settings_alerts_high_amount_value;
                                    TextView highAmountValue = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (highAmountValue != null) {
                                    id = R.id.settings_alerts_income;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_income_container;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_income_ic;
                                    if ((LinearLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_income_layout;
                                    RelativeLayout incomeLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (incomeLayout != null) {
                                    id = R.id.settings_alerts_income_mail;
                                    CheckBox incomeMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (incomeMail != null) {
                                    id = R.id.settings_alerts_income_phone;
                                    CheckBox incomePhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (incomePhone != null) {
                                    id = R.id.settings_alerts_income_value;
                                    TextView incomeValue = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (incomeValue != null) {
                                    id = R.id.settings_alerts_low_amount;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_low_amount_container;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_low_amount_ic;
                                    if ((LinearLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_low_amount_layout;
                                    RelativeLayout lowAmountLayout = (RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (lowAmountLayout != null) {
                                    id = R.id.settings_alerts_low_amount_mail;
                                    CheckBox lowAmountMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (lowAmountMail != null) {
                                    id = R.id.settings_alerts_low_amount_phone;
                                    CheckBox lowAmountPhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (lowAmountPhone != null) {
                                    id = R.id.settings_alerts_low_amount_value;
                                    TextView lowAmountValue = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (lowAmountValue != null) {
                                    id = R.id.settings_alerts_monthly_summary;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_monthly_summary_layout;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_monthly_summary_mail;
                                    CheckBox monthlySummaryMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (monthlySummaryMail != null) {
                                    id = R.id.settings_alerts_show_amount_layout;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_show_amount_mail;
                                    CheckBox showAmountMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (showAmountMail != null) {
                                    id = R.id.settings_alerts_show_amount_phone;
                                    CheckBox showAmountPhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (showAmountPhone != null) {
                                    id = R.id.settings_alerts_show_amount_text;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_synchro_update_mail;
                                    CheckBox synchroUpdateMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (synchroUpdateMail != null) {
                                    id = R.id.settings_alerts_synchro_update_phone;
                                    CheckBox synchroUpdatePhone = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (synchroUpdatePhone != null) {
                                    id = R.id.settings_alerts_weekly_summary;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_weekly_summary_layout;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_alerts_weekly_summary_mail;
                                    CheckBox weeklySummaryMail = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
                                    if (weeklySummaryMail != null) {
                                    id = R.id.settings_reminder_hint;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    // The inflated root itself must be a ScrollView. If it is not,
                                    // this cast throws ClassCastException instead of the
                                    // missing-view message.
                                    ScrollView scrollView = (ScrollView) inflate;
                                    id = R.id.settings_screen_separator00;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator01;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator02;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator02b;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator03;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator04;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator05;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_screen_separator07;
                                    if (MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_synchro_update_income;
                                    if ((TextView) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    id = R.id.settings_synchro_update_layout;
                                    if ((RelativeLayout) MiscUtils.findViewByIdInChildren(id, inflate) != null) {
                                    // Built only after every lookup has succeeded, so all the
                                    // views passed in are non-null.
                                    this.binding = new AlertSettingsBinding(scrollView, activatePushLayout, checkEmailLayout, exampleGroup1,
                                            exampleGroup2, exampleGroupLayout, exampleShow1, exampleShow2, exampleShowGroup1,
                                            exampleShowGroup2, exampleShowGroupLayout, exampleShowLayout,
                                            expenseLayout, expenseMail, expensePhone, expenseValue,
                                            feesLayout, feesMail, feesPhone, feesValue, groupPhone,
                                            highAmountLayout, highAmountMail, highAmountPhone, highAmountValue,
                                            incomeLayout, incomeMail, incomePhone, incomeValue,
                                            lowAmountLayout, lowAmountMail, lowAmountPhone, lowAmountValue,
                                            monthlySummaryMail, showAmountMail, showAmountPhone, synchroUpdateMail,
                                            synchroUpdatePhone, weeklySummaryMail);
                                    // The binding root becomes the fragment's root view before
                                    // super.onCreateView runs and its result is returned.
                                    setRootView(this.binding.root);
                                    // Only the nine email boxes go into checkBoxes. The push boxes
                                    // and the grouping box stay out, so updateEmailVerification
                                    // never disables them.
                                    this.checkBoxes.add(this.binding.weeklyEmailBox);
                                    this.checkBoxes.add(this.binding.monthlyEmailBox);
                                    this.checkBoxes.add(this.binding.lowBalanceEmailBox);
                                    this.checkBoxes.add(this.binding.highBalanceEmailBox);
                                    this.checkBoxes.add(this.binding.highSpendingEmailBox);
                                    this.checkBoxes.add(this.binding.highDepositEmailBox);
                                    this.checkBoxes.add(this.binding.bankFeeEmailBox);
                                    this.checkBoxes.add(this.binding.syncEmailBox);
                                    this.checkBoxes.add(this.binding.showAmountsEmailBox);
                                    // Each of the 17 boxes gets its own AlertSwitchListener index,
                                    // 0 to 16 with no repeats. The numbering does not follow
                                    // checkBoxTags: weekly email is 0, bank fee email is 1 and
                                    // monthly email is 8, so an index cannot be worked out from a
                                    // box's position in that array.
                                    this.binding.weeklyEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 0));
                                    this.binding.monthlyEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 8));
                                    this.binding.lowBalanceEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 9));
                                    this.binding.lowBalancePushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 10));
                                    this.binding.highBalanceEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 11));
                                    this.binding.highBalancePushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 12));
                                    this.binding.highSpendingEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 13));
                                    this.binding.highSpendingPushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 14));
                                    this.binding.highDepositEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 15));
                                    this.binding.highDepositPushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 16));
                                    this.binding.bankFeeEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 1));
                                    this.binding.bankFeePushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 2));
                                    this.binding.syncEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 3));
                                    this.binding.syncPushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 4));
                                    this.binding.showAmountsEmailBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 5));
                                    this.binding.showAmountsPushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 6));
                                    this.binding.groupAlertsPushBox.setOnCheckedChangeListener(new AlertSwitchListener(this, 7));
                                    // Click listeners on the boxes use indices 0 to 16 in the same
                                    // order as checkBoxTags, unlike the checked-change listeners
                                    // above. Each box therefore carries both a click listener and
                                    // a checked-change listener.
                                    this.binding.weeklyEmailBox.setOnClickListener(new AlertRowClickListener(this, 0));
                                    this.binding.monthlyEmailBox.setOnClickListener(new AlertRowClickListener(this, 1));
                                    this.binding.lowBalanceEmailBox.setOnClickListener(new AlertRowClickListener(this, 2));
                                    this.binding.lowBalancePushBox.setOnClickListener(new AlertRowClickListener(this, 3));
                                    this.binding.highBalanceEmailBox.setOnClickListener(new AlertRowClickListener(this, 4));
                                    this.binding.highBalancePushBox.setOnClickListener(new AlertRowClickListener(this, 5));
                                    this.binding.highSpendingEmailBox.setOnClickListener(new AlertRowClickListener(this, 6));
                                    this.binding.highSpendingPushBox.setOnClickListener(new AlertRowClickListener(this, 7));
                                    this.binding.highDepositEmailBox.setOnClickListener(new AlertRowClickListener(this, 8));
                                    this.binding.highDepositPushBox.setOnClickListener(new AlertRowClickListener(this, 9));
                                    this.binding.bankFeeEmailBox.setOnClickListener(new AlertRowClickListener(this, 10));
                                    this.binding.bankFeePushBox.setOnClickListener(new AlertRowClickListener(this, 11));
                                    this.binding.syncEmailBox.setOnClickListener(new AlertRowClickListener(this, 12));
                                    this.binding.syncPushBox.setOnClickListener(new AlertRowClickListener(this, 13));
                                    this.binding.showAmountsEmailBox.setOnClickListener(new AlertRowClickListener(this, 14));
                                    this.binding.showAmountsPushBox.setOnClickListener(new AlertRowClickListener(this, 15));
                                    this.binding.groupAlertsPushBox.setOnClickListener(new AlertRowClickListener(this, 16));
                                    // The five threshold rows take indices 17 to 21. High spending
                                    // gets 18 and high balance gets 19, so the indices do not
                                    // follow the order of these lines.
                                    this.binding.lowBalanceLayout.setOnClickListener(new AlertRowClickListener(this, 17));
                                    this.binding.highBalanceLayout.setOnClickListener(new AlertRowClickListener(this, 19));
                                    this.binding.highSpendingLayout.setOnClickListener(new AlertRowClickListener(this, 18));
                                    this.binding.highDepositLayout.setOnClickListener(new AlertRowClickListener(this, 20));
                                    this.binding.bankFeeLayout.setOnClickListener(new AlertRowClickListener(this, 21));
                                    // Reached only when every view exists; every other path ends
                                    // in the throw below.
                                    return super.onCreateView(layoutInflater, viewGroup, bundle);
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view whose lookup returned null. getResourceName turns it into the
        // "package:type/entry" form used in the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // Empties the bag filled in onResume, so each resume's subscription is paired with the
        // following pause and the next onResume starts with an empty bag.
        this.disposables.clear();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first. Then the fragment subscribes to user property updates
        // delivered on the main thread. In RxJava's two-argument subscribe, ResultConsumer index 0
        // takes each update and index 1 takes errors.
        super.onResume();
        Disposable subscription = ((UserSession) this.dataSource.getUserRepositoryInterface()).getProperties().getUpdates()
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(TypeHolder.THROWS_TOKEN)
                .subscribe(new ResultConsumer(this, 0), new ResultConsumer(this, 1));
        // Added to the bag so onPause can release it.
        this.disposables.add(subscription);
        // Data is requested only after the subscription exists.
        this.presenter.getData();
    }

    @Override
    public final void onUserProfileUpdated() {
        super.onUserProfileUpdated();
        // Only the email verification state is refreshed here; checkbox values and thresholds are
        // left as they are.
        updateEmailVerification();
    }

    @Override
    public final void onUserPropertiesUpdated() {
        // Refreshes everything that reads stored options: box states, example previews and
        // threshold labels. These are the same steps refreshView ends with, but neither banner is
        // touched.
        super.onUserPropertiesUpdated();
        updateCheckBoxes();
        updateExampleTexts();
        updateThresholdTexts();
    }
}
