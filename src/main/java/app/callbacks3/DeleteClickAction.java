package app.callbacks3;

import android.content.DialogInterface;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

/**
 * The delete button of the upcoming delete dialogs: with a transaction it deletes the whole upcoming
 * transaction, otherwise only the given occurrence (sent as a modified occurrence, as
 * OnClickAction's type 0 does). The callback receives the outcome.
 */
public final class DeleteClickAction implements DialogInterface.OnClickListener {
    public final AbstractUpcomingActivity activity;
    public final ActionCallback callback;
    public final UpcomingTransactionOccurrence occurrence;
    public final UpcomingTransaction transaction;

    public DeleteClickAction(AbstractUpcomingActivity activity, ActionCallback callback, UpcomingTransactionOccurrence occurrence, UpcomingTransaction transaction) {
        this.activity = activity;
        this.callback = callback;
        this.occurrence = occurrence;
        this.transaction = transaction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String message = activity.getString(R.string.delete_ut_running);
        if (transaction != null) {
            activity.showHUD(message);
            activity.transactionService.deleteUpcomingTransaction(callback, transaction.getId());
        } else {
            occurrence.setModifiedDate(null);
            activity.performDelete(callback, occurrence, message);
        }
    }
}
