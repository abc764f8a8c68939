/*
 * Two-button list for confirming an edited occurrence. Cancel comes first, with no handler. Next
 * is a confirmation button that forwards to an EditOccurrenceClickListener built from this list,
 * the occurrence, its temporal expression and the update callback.
 */
package app.callbacks3;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.EditOccurrenceClickListener;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.ui.DialogButton;
import app.upcoming.ui.UpdateUpcomingCallback;

import java.util.ArrayList;

public final class ConfirmActions extends ArrayList<DialogButton> {
    public static final int NO_POSITION = 0;
    public final AbstractUpcomingActivity activity;

    public ConfirmActions(AbstractUpcomingActivity activity, UpdateUpcomingCallback callback, TemporalExpression temporalExpression, UpcomingTransactionOccurrence occurrence) {
        super();
        this.activity = activity;
        this.add(new DialogButton(activity.getString(R.string.cancel), null, null));
        // Created once while the list is built and captured by the lambda below, so every
        // confirmation click reuses this listener and the same occurrence and expression objects.
        EditOccurrenceClickListener confirmAction = new EditOccurrenceClickListener(this, occurrence, temporalExpression, callback);
        // The dialog and which arguments are dropped; the listener's onClick is always called with
        // null.
        this.add(new DialogButton(activity.getString(R.string.confirmation), null, (dialog, which) -> confirmAction.onClick(null)));
    }
}
