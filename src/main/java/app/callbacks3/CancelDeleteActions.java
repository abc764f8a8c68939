/*
 * Ordered button list for a delete dialog about a single occurrence. A plain cancel button with no
 * color and no handler comes first. It is followed by a delete button tinted primaryNegative,
 * whose click runs DeleteClickAction with the occurrence and a null transaction.
 */
package app.callbacks3;

import app.text.CommonUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class CancelDeleteActions extends ArrayList<DialogButton> {
    public final AbstractUpcomingActivity activity;
    public static final int NO_POSITION = 0;

    public CancelDeleteActions(final AbstractUpcomingActivity activity, final UpcomingTransactionOccurrence occurrence, final ActionCallback callback) {
        super();
        this.activity = activity;
        this.add(new DialogButton(activity.getString(R.string.cancel), null, null));
        // The delete handler deletes this occurrence only.
        this.add(new DialogButton(activity.getString(R.string.delete), CommonUtils.getColorCompat(R.color.primaryNegative), new DeleteClickAction(activity, callback, occurrence, null)));
    }
}
