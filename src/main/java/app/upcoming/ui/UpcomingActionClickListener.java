/*
 * Handles clicks on the upcoming-transaction detail screen. action picks the behaviour: delete,
 * save or create with tracking, pick end date, start date or recurrence, pick an account or
 * category, close, or a default save-or-create. All state lives in the activity. Date choices
 * return through UpcomingDialogListener. The account and category pickers are launched with
 * request codes 6041 and 5222.
 */
package app.upcoming.ui;

import android.os.Bundle;
import android.content.DialogInterface;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity;
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.helpers2.IntentUtils;
import app.tracking3.TrackerManager;
import app.transactions3.TransactionSearchParams;
import com.pelnenex.androlinxo.featurebase.ui.DatePickerDialogFragment;
import app.ui.DialogButton;
import app.ui.DialogHelper;
import recurrence.RecurrencePickerDialog;

public final class UpcomingActionClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final UpcomingTransactionActivity activity;
    /**
     * Values 0 to 8 have their own cases; any other value saves or creates depending on
     * isNewTransaction.
     */
    public final int action;

    public UpcomingActionClickListener(final UpcomingTransactionActivity upcomingTransactionActivity, final int action) {
        this.action = action;
        this.activity = upcomingTransactionActivity;
    }

    /**
     * Reads only action and the activity; the view argument is never used, which is what lets the
     * dialog overload pass null.
     */
    @Override
    public final void onClick(final View view) {
        PelnenexDate pelnenexDate;
        final UpcomingTransactionActivity upcomingTransactionActivity = this.activity;
        switch (this.action) {
            case 5: {
                // Tracking happens before the null checks, so the event is recorded even when
                // there is nothing to delete.
                final TrackerManager trackerManager = (TrackerManager) ((ObjectHolder) upcomingTransactionActivity.getRootPresenter()).tracker;
                final int deleteEvent = R.array.UpcomingDeleteTransactionValidationButtonPressed;
                trackerManager.track(deleteEvent);
                final UpcomingTransactionOccurrence upcomingTransactionOccurrence = upcomingTransactionActivity.getOccurrence();
                // An open occurrence takes priority and only it is offered for deletion; the whole
                // transaction is offered only when no occurrence is set, and with neither the
                // click does nothing beyond tracking.
                if (upcomingTransactionOccurrence != null) {
                    upcomingTransactionActivity.confirmDeleteOccurrence(new DeleteOccurrenceCallback(upcomingTransactionActivity), upcomingTransactionOccurrence);
                    break;
                } else {
                    UpcomingTransaction upcomingTransaction = upcomingTransactionActivity.getUpcomingTransaction();
                    if (upcomingTransaction != null) {
                        upcomingTransactionActivity.confirmDeleteTransaction(new DeleteUpcomingCallback(upcomingTransactionActivity), upcomingTransaction);
                    }
                }
                break;
            }
            case 7: {
                // Cases 7 and 6 record their tracking event first and then hand off to
                // saveTransaction or createTransaction respectively.
                final TrackerManager trackerManager = (TrackerManager) ((ObjectHolder) upcomingTransactionActivity.getRootPresenter()).tracker;
                final int editEvent = R.array.UpcomingEditTransactionValidationButtonPressed;
                trackerManager.track(editEvent);
                upcomingTransactionActivity.saveTransaction();
                break;
            }
            case 6: {
                final TrackerManager trackerManager = (TrackerManager) ((ObjectHolder) upcomingTransactionActivity.getRootPresenter()).tracker;
                final int addEvent = R.array.UpcomingAddTransactionValidationButtonPressed;
                trackerManager.track(addEvent);
                upcomingTransactionActivity.createTransaction();
                break;
            }
            case 4: {
                // With an occurrence open, an informational dialog with a single OK button is
                // shown instead of the end-date picker.
                if (upcomingTransactionActivity.getOccurrence() != null) {
                    final String title = upcomingTransactionActivity.getString(R.string.forecast_update_values_in_listmode_title);
                    final String message = upcomingTransactionActivity.getString(R.string.forecast_update_values_in_listmode_message);
                    final TypedSelectionList typedSelectionList = new TypedSelectionList();
                    final DialogButton dialogButton = new DialogButton(upcomingTransactionActivity.getString(R.string.ok), null, null);
                    typedSelectionList.add(dialogButton);
                    DialogHelper.showDialog(upcomingTransactionActivity, title, message, typedSelectionList);
                    break;
                } else {
                    final DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                    final String title = upcomingTransactionActivity.getString(R.string.date_picker_popup_title_default);
                    // The picker opens at the rule's start date, but listener type 0 writes the
                    // chosen date to the end date.
                    final TemporalExpression temporalExpression = upcomingTransactionActivity.getTemporalExpression();
                    if (temporalExpression != null) {
                        pelnenexDate = temporalExpression.getStartDate();
                    } else {
                        pelnenexDate = null;
                    }
                    final UpcomingDialogListener upcomingDialogListener = new UpcomingDialogListener(upcomingTransactionActivity, 0);
                    // A missing temporal expression or start date falls back to PelnenexDate(0, 0,
                    // 0) in configure.
                    datePickerDialogFragment.configure(title, pelnenexDate, false, false, upcomingDialogListener, false);
                    datePickerDialogFragment.setCancelable(true);
                    datePickerDialogFragment.show(upcomingTransactionActivity.getSupportFragmentManager(), "DatePickerDialogFragment");
                    break;
                }
            }
            case 3: {
                // Without a temporal expression the picker still gets a Bundle, just one with no
                // "te" entry.
                final TemporalExpression temporalExpression = upcomingTransactionActivity.getTemporalExpression();
                final RecurrencePickerDialog recurrencePickerDialog = new RecurrencePickerDialog();
                final Bundle args = new Bundle();
                if (temporalExpression != null) {
                    args.putSerializable("te", temporalExpression);
                }
                recurrencePickerDialog.setArguments(args);
                recurrencePickerDialog.show(upcomingTransactionActivity.getSupportFragmentManager(), "recurrencePicker");
                break;
            }
            case 2: {
                final DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                final String title = upcomingTransactionActivity.getString(R.string.date_picker_popup_title_default);
                final TemporalExpression temporalExpression = upcomingTransactionActivity.getTemporalExpression();
                if (temporalExpression != null) {
                    pelnenexDate = temporalExpression.getStartDate();
                } else {
                    pelnenexDate = null;
                }
                // Type 1 writes the chosen date to the start date; a missing expression is handled
                // as in the end-date case.
                final UpcomingDialogListener upcomingDialogListener = new UpcomingDialogListener(upcomingTransactionActivity, 1);
                datePickerDialogFragment.configure(title, pelnenexDate, false, false, upcomingDialogListener, false);
                datePickerDialogFragment.setCancelable(true);
                datePickerDialogFragment.show(upcomingTransactionActivity.getSupportFragmentManager(), "DatePickerDialogFragment");
                break;
            }
            case 1: {
                final Bundle bundle = new Bundle();
                // Limits the account search to one account kind. When an account is already
                // chosen, its id goes along in TransactionSearchParams; the search starts with
                // request code 6041.
                bundle.putString("BUNDLE_PARAM_SEARCH_ACCOUNT_TYPES_KEY", "PARAM_SEARCH_ACCOUNT_KIND_VALUE_AUTO_NONCLOSED_CHECKINGS");
                final String accountId = upcomingTransactionActivity.getAccountId();
                if (accountId != null) {
                    final TransactionSearchParams searchParams = new TransactionSearchParams();
                    searchParams.setAccountId(accountId);
                    bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", searchParams);
                }
                IntentUtils.INSTANCE.launchActivityForResult(upcomingTransactionActivity, SearchAccountsActivity.class, 6041, bundle, true);
                break;
            }
            case 0: {
                final Bundle bundle = new Bundle();
                // Page 0 of the amount pager sorts expense categories first; any other page sorts
                // income first. The category picker uses request code 5222.
                if (upcomingTransactionActivity.getAmountViewPager().getCurrentItem() == 0) {
                    bundle.putString("sorting", "expenseFirst");
                } else {
                    bundle.putString("sorting", "incomeFirst");
                }
                bundle.putBoolean("catPickerFromUpcoming", true);
                bundle.putBoolean("searchQuery", true);
                IntentUtils.INSTANCE.launchActivityForResult(upcomingTransactionActivity, CategoryPickerActivity.class, 5222, bundle, true);
                break;
            }
            case 8: {
                // Closes the screen; nothing is saved or created in this branch.
                upcomingTransactionActivity.finish();
                break;
            }
            default: {
                // Any action value outside 0 to 8 lands here and chooses between create and save
                // by isNewTransaction.
                if (upcomingTransactionActivity.isNewTransaction()) {
                    upcomingTransactionActivity.createTransaction();
                } else {
                    upcomingTransactionActivity.saveTransaction();
                }
                break;
            }
        }
    }

    /** As a dialog button (kinds 8 and 9 of the unsaved-changes prompt) it runs the same action. */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        onClick((View) null);
    }
}
