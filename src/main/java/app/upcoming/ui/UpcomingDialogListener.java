package app.upcoming.ui;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;

import app.ui.DatePickerListener;

/**
 * dateType records which button opened the picker: 0 from action 4 and 1 from action 2 of
 * UpcomingActionClickListener.
 */
public final class UpcomingDialogListener implements DatePickerListener {

    public final UpcomingTransactionActivity activity;
    public final int dateType;

    public UpcomingDialogListener(final UpcomingTransactionActivity upcomingTransactionActivity, final int i) {
        this.dateType = i;
        this.activity = upcomingTransactionActivity;
    }
}
