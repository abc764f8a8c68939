/*
 * Dialog click listener behind the two recurring-delete choices. Type 0 deletes only the chosen
 * occurrence through the activity's performDelete, with a running message. Any other type ends the
 * series. If the occurrence is on the series' original start date, the whole upcoming transaction
 * is deleted by id through the transaction service. Otherwise the series' end date is moved to the
 * day before the occurrence's display date and the transaction is saved through editTransaction.
 */
package app.callbacks3;

import android.content.DialogInterface;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.braze.UpcomingTransactionUtils;

public final class OnClickAction implements DialogInterface.OnClickListener {
    /**
     * RecurringDeleteActions passes 0 for its only-one button and 1 for its all button; any
     * non-zero value takes the default branch.
     */
    public final int type;
    public final ActionCallback callback;
    public final RecurringDeleteActions owner;
    public final UpcomingTransactionOccurrence occurrence;

    public OnClickAction(RecurringDeleteActions owner, UpcomingTransactionOccurrence occurrence, ActionCallback callback, int outerType) {
        this.type = outerType;
        this.owner = owner;
        this.occurrence = occurrence;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                // The getClass() result is discarded; the call throws NullPointerException early
                // when owner is null.
                this.owner.getClass();
                // Clears the modified date on the occurrence object itself before that same object
                // is sent to performDelete.
                this.occurrence.setModifiedDate(null);
                int messageResId = R.string.delete_ut_running;
                AbstractUpcomingActivity activity = this.owner.activity;
                String message = activity.getString(messageResId);
                activity.performDelete(this.callback, this.occurrence, message);
                return;
            }
            default: {
                this.owner.getClass();
                // Decides between deleting the entire series and cutting it short before this
                // occurrence.
                boolean isOriginal = UpcomingTransactionUtils.isOriginalStartDate(this.occurrence);
                if (isOriginal) {
                    UpcomingTransaction ut = this.occurrence.getUpcomingTransaction();
                    // With no parent transaction nothing is sent and no HUD appears.
                    if (ut != null) {
                        String id = ut.getId();
                        AbstractUpcomingActivity activity = this.owner.activity;
                        int msgResId = R.string.delete_ut_running;
                        String message = activity.getString(msgResId);
                        // The progress HUD is shown first, then the delete by id is sent with the
                        // callback.
                        activity.showHUD(message);
                        activity.transactionService.deleteUpcomingTransaction(this.callback, id);
                    }
                    return;
                }

                UpcomingTransaction ut = this.occurrence.getUpcomingTransaction();
                if (ut != null) {
                    PelnenexDate currentDate = this.occurrence.getDisplayDate();
                    // Example: a display date D gives an end date of D minus one day, so the
                    // series stops just before this occurrence while earlier occurrences remain.
                    PelnenexDate updatedEndDate = DateUtils.addDays(currentDate, -1);
                    this.owner.activity.getClass();
                    TemporalExpression temporalExpression = ut.getTemporalExpression();
                    // A transaction without a temporal expression is left unchanged and no edit
                    // request is sent.
                    if (temporalExpression != null) {
                        // Changes the transaction's own expression object, which editTransaction
                        // then sends as part of ut.
                        temporalExpression.setEndDate(updatedEndDate);
                        this.owner.activity.editTransaction(this.callback, ut);
                    }
                }
                return;
            }
        }
    }
}
