/*
 * Handles taps in the recurrence picker list. The picker is closed first. The last row then opens
 * CustomRecurrenceDialog, prefilled with the activity's current expression. Any other row applies
 * that preset to the activity at once.
 */
package recurrence;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;

public final class RecurrenceItemClickListener implements AdapterView.OnItemClickListener {
    public final RecurrencePickerDialog dialog;

    public RecurrenceItemClickListener(RecurrencePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int defaultPosition = RecurrencePickerDialog.defaultPosition;
        // getDialog can be null once the fragment's dialog is gone, so it is dismissed only when
        // present.
        if (this.dialog.getDialog() != null) {
            this.dialog.getDialog().dismiss();
        }

        // Example: with seven presets getCount is 8, so position 7 is the custom row.
        if (position == this.dialog.adapter.getCount() - 1) {
            RecurrenceDialogListener listener = this.dialog.listener;
            if (listener != null) {
                UpcomingTransactionActivity activity = (UpcomingTransactionActivity)listener;
                TemporalExpression temporalExpression = activity.getTemporalExpression();
                CustomRecurrenceDialog customRecurrenceDialog = new CustomRecurrenceDialog();
                Bundle temporalFragment = new Bundle();
                // With no current expression the bundle carries no "te", and the custom dialog
                // starts at a count of 1 and unit index 0.
                if (temporalExpression != null) {
                    temporalFragment.putSerializable("te", temporalExpression);
                }
                customRecurrenceDialog.setArguments(temporalFragment);
                customRecurrenceDialog.show(activity.getSupportFragmentManager(), "recurrenceEditor");
            }
        } else {
            RecurrenceDialogListener listener = this.dialog.listener;
            if (listener != null) {
                TemporalExpression temporalExpression = (TemporalExpression) this.dialog.adapter.getItem(position);
                ((UpcomingTransactionActivity) listener).applyTemporalExpression(temporalExpression);
            }
        }

    }
}
