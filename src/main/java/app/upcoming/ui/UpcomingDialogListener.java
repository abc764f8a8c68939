/*
 * Applies a date chosen in DatePickerDialogFragment to the activity's temporal expression and then
 * refreshes the recurrence labels; dateType is fixed at construction.
 */
package app.upcoming.ui;

import com.pelnenex.androlinxo.featurebase.ui.DatePickerDialogFragment.DatePickerListener;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;

public final class UpcomingDialogListener implements DatePickerListener {

    public final UpcomingTransactionActivity activity;
    public final int dateType;

    public UpcomingDialogListener(final UpcomingTransactionActivity upcomingTransactionActivity, final int dateType) {
        this.dateType = dateType;
        this.activity = upcomingTransactionActivity;
    }

    /** Type 1 (the start date field) sets the start date, type 0 (the end date field) the end date. */
    @Override
    public void onDateSelected(PelnenexDate date) {
        // The activity must have a temporal expression by the time a date arrives; if it returns
        // null, the setter call throws NullPointerException.
        TemporalExpression te = activity.getTemporalExpression();
        if (dateType == 1) {
            te.setStartDate(date);
        } else {
            // Any dateType other than 1, not just 0, sets the end date.
            te.setEndDate(date);
        }
        // Runs after either field changes, so the labels reflect the updated range.
        activity.updateRecurrenceLabels();
    }

    /**
     * Clearing a date changes nothing: neither field is reset and the labels are not refreshed.
     */
    @Override
    public void onDateCleared() {
    }
}
