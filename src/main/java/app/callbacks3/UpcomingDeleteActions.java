/*
 * Three-button list for applying an edit to a recurring upcoming transaction: only this
 * occurrence, all, then cancel. The first button calls the activity's performDelete with the
 * occurrence and an updating message. The second forwards to an OccurrenceClickListener holding
 * this list, the occurrence, its transaction, the temporal expression and the update callback.
 */
package app.callbacks3;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.OccurrenceClickListener;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.ui.DialogButton;
import app.upcoming.ui.UpdateUpcomingCallback;

import java.util.ArrayList;

public final class UpcomingDeleteActions extends ArrayList<DialogButton> {
    public static final int NO_POSITION = 0;
    public final AbstractUpcomingActivity activity;

    public UpcomingDeleteActions(AbstractUpcomingActivity activity, UpdateUpcomingCallback callback, UpcomingTransactionOccurrence occurrence, UpcomingTransaction transaction, TemporalExpression temporalExpression) {
        super();
        this.activity = activity;
        String onlyOneString = activity.getString(R.string.forecast_delete_dialog_only_one_single);
        // The only-one handler saves the edited occurrence alone, as a modified occurrence of its transaction.
        DialogButton onlyOneButton = new DialogButton(onlyOneString, null,
                (dialog, which) -> activity.performDelete(callback, occurrence, activity.getString(R.string.foreacst_update_updating)));
        this.add(onlyOneButton);

        String allString = activity.getString(R.string.forecast_delete_dialog_all);
        // Built once here and captured by the lambda, so each click reuses it; the dialog
        // arguments are dropped and onClick is always called with null.
        OccurrenceClickListener allClickAction = new OccurrenceClickListener(this, occurrence, transaction, temporalExpression, callback);
        DialogButton allButton = new DialogButton(allString, null, (dialog, which) -> allClickAction.onClick(null));
        this.add(allButton);

        // Cancel comes last here, unlike ConfirmActions and DeleteActions, where it comes first.
        String cancelString = activity.getString(R.string.cancel);
        DialogButton cancelButton = new DialogButton(cancelString, null, null);
        this.add(cancelButton);
    }

}
