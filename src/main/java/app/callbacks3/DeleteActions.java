/*
 * Builds the buttons for deleting a whole upcoming transaction. DeleteClickAction gets a null
 * occurrence and the transaction, the reverse of CancelDeleteActions, which passes the occurrence
 * and a null transaction.
 */
package app.callbacks3;

import app.text.CommonUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;

import app.ui.DialogButton;

import java.util.ArrayList;

/**
 * Cancel, then delete tinted primaryNegative; the delete handler deletes the whole transaction.
 */
public final class DeleteActions extends ArrayList<DialogButton> {
    public final AbstractUpcomingActivity activity;

    public DeleteActions(AbstractUpcomingActivity activity, ActionCallback callback, UpcomingTransaction upcomingTransaction) {
        super();
        this.activity = activity;
        this.add(new DialogButton(activity.getString(R.string.cancel), null, null));
        this.add(new DialogButton(activity.getString(R.string.delete), CommonUtils.getColorCompat(R.color.primaryNegative), new DeleteClickAction(activity, callback, null, upcomingTransaction)));
    }
}
