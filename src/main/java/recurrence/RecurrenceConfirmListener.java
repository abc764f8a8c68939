/*
 * Turns the custom recurrence dialog's picker values into a TemporalExpression and passes it to
 * the hosting activity on confirm. The chosen label is looked up again in the string array to get
 * its unit. A preset that UpcomingTransactionUtils matches replaces the built expression;
 * otherwise a description is composed from the count and the label.
 */
package recurrence;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.NumberPicker;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.data.shared.client.upcoming.IntervalUnit;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;

import java.util.Arrays;

import app.braze.UpcomingTransactionUtils;

public final class RecurrenceConfirmListener implements DialogInterface.OnClickListener {
    public final CustomRecurrenceDialog dialog;

    /**
     * Labels shown by unitPicker, indexed by its current value.
     */
    public final String[] units;

    public final NumberPicker unitPicker;

    public final NumberPicker countPicker;

    public RecurrenceConfirmListener(CustomRecurrenceDialog dialog,
                                     String[] units,
                                     NumberPicker unitPicker,
                                     NumberPicker countPicker) {
        this.dialog = dialog;
        this.units = units;
        this.unitPicker = unitPicker;
        this.countPicker = countPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without a listener nothing is applied, but the dialog is still dismissed below. A
        // listener must be an UpcomingTransactionActivity, since the result is applied through
        // that cast.
        RecurrenceDialogListener listener = this.dialog.listener;
        if (listener != null) {
            int unitIdx = this.unitPicker.getValue();
            String unit = this.units[unitIdx];
            int count = this.countPicker.getValue();
            TemporalExpression te = new TemporalExpression();
            Resources res = this.dialog.getResources();
            String[] unitList = res.getStringArray(R.array.ut_pager_item_recurrence_string_short);
            // Looks the label up in a freshly loaded copy of the same array. Duplicate labels
            // resolve to the first match, and a label not found gives -1, which lands in the year
            // branch.
            int indexByUnit = Arrays.asList(unitList).indexOf(unit);
            boolean isWeekUnit = false;
            if (indexByUnit == 0) {
                te.setIntervalUnit(IntervalUnit.day);
            } else if (indexByUnit == 1) {
                te.setIntervalUnit(IntervalUnit.week);
                isWeekUnit = true;
            } else if (indexByUnit == 2) {
                te.setIntervalUnit(IntervalUnit.month);
            } else {
                te.setIntervalUnit(IntervalUnit.year);
            }

            te.setIntervalValue(count);
            if (te.getIntervalUnit() == IntervalUnit.week) {
                isWeekUnit = true;
            }

            // Days in the interval are always cleared for a custom expression.
            te.setDaysInInterval(null);
            TemporalExpression recurrenceOption = null;
            if (this.dialog.getActivity() != null) {
                recurrenceOption = UpcomingTransactionUtils.matchRecurrenceOption(this.dialog.getActivity(), te);
            }

            // Example: count 3 with the week label and no matching preset gives the feminine
            // "every" string, then " 3 ", then the label; the finished expression goes to the
            // activity's applyTemporalExpression.
            if (recurrenceOption == null) {
                if (isWeekUnit) {
                    te.setLocalizedDescription(this.dialog.getString(R.string.te_recurrence_every_feminine) + " " + te.getIntervalValue() + " " + unit);
                } else {
                    te.setLocalizedDescription(this.dialog.getString(R.string.te_recurrence_every_masculine) + " " + te.getIntervalValue() + " " + unit);
                }
            } else {
                te = recurrenceOption;
            }

            ((UpcomingTransactionActivity) listener).applyTemporalExpression(te);
        }

        // Dismisses the parameter, not the fragment field, and runs whether or not a listener was
        // set.
        dialog.dismiss();
    }
}
