/*
 * Three-button list for deleting a recurring transaction: only this occurrence, all, then cancel.
 * The first two buttons share one occurrence and callback and differ only in the type given to
 * OnClickAction, 0 or 1, which picks its branch. OnClickAction reads the activity back from this
 * list through its owner reference.
 */
package app.callbacks3;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class RecurringDeleteActions extends ArrayList<DialogButton> {
    public final AbstractUpcomingActivity activity;

    public RecurringDeleteActions(AbstractUpcomingActivity activity, UpcomingTransactionOccurrence occurrence, ActionCallback callback) {
        super();
        // Assigned before any OnClickAction is built, since those actions reach the activity only
        // through owner.activity.
        this.activity = activity;
        String onlyOneString = activity.getString(R.string.forecast_delete_dialog_only_one_single);
        OnClickAction onlyOneClickAction = new OnClickAction(this, occurrence, callback, 0);
        DialogButton onlyOneButton = new DialogButton(onlyOneString, null, onlyOneClickAction);
        this.add(onlyOneButton);

        String allString = activity.getString(R.string.forecast_delete_dialog_all);
        OnClickAction allClickAction = new OnClickAction(this, occurrence, callback, 1);
        DialogButton allButton = new DialogButton(allString, null, allClickAction);
        this.add(allButton);

        String cancelString = activity.getString(R.string.cancel);
        DialogButton cancelButton = new DialogButton(cancelString, null, null);
        this.add(cancelButton);
    }
}
