/*
 * Shows a dialog that cannot be cancelled, where the user picks a recurrence as a count from 1 to
 * 1000 and a unit from a label array. The dialog is prefilled from a serialized TemporalExpression
 * stored under "te". onAttach keeps the activity as the listener. onCreateDialog builds both
 * pickers and wires the validate button to RecurrenceConfirmListener, which reads the same pickers
 * back and hands the result to the activity. The unit indexes here (day 0, week 1, month 2, year
 * 3) must follow the label array's order, because the confirm listener maps indexes the same way.
 */
package recurrence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.data.shared.client.upcoming.IntervalUnit;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;

import compat.ColorResolver;

import logging.AppLogger;

public class CustomRecurrenceDialog extends DialogFragment {

    /**
     * Stays null when the activity does not implement RecurrenceDialogListener;
     * RecurrenceConfirmListener then applies nothing and only dismisses.
     */
    public RecurrenceDialogListener listener;

    public static final int defaultPosition = 0;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is only logged as a warning, so the dialog still opens without a listener.
        try {
            listener = (RecurrenceDialogListener) activity;
        } catch (ClassCastException classCastException) {
            String message = "Activity " + activity + " does not implement RecurrenceDialogListener";
            Object[] args = new Object[0];
            AppLogger.INSTANCE.warn(message, args);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String argumentKey = "te";
        // Framework saved state wins; on a first creation the fragment arguments set by
        // RecurrenceItemClickListener supply the expression.
        if (savedInstanceState == null && this.getArguments() != null) {
            savedInstanceState = this.getArguments();
        }

        TemporalExpression te = null;
        if (savedInstanceState != null) {
            te = (TemporalExpression) savedInstanceState.getSerializable(argumentKey);
        }
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_custom_recurrence, null);
        // Returning null here leaves the fragment with no dialog when inflation yields nothing.
        if (dialogView == null) {
            return null;
        }

        ImageView recurrenceIcon = (ImageView) dialogView.findViewById(R.id.cd_recurrence_icon_header);
        recurrenceIcon.clearColorFilter();
        if (getContext() != null) {
            recurrenceIcon.setColorFilter(ColorResolver.getColor(getContext(), R.color.primarySystem));
        }

        Resources res = this.getResources();
        String[] intervalUnitLabels = res.getStringArray(R.array.ut_pager_item_recurrence_string_short);

        NumberPicker intervalCount = (NumberPicker) dialogView.findViewById(R.id.cd_recurrence_nb_picker_number);
        // The count cannot wrap, so scrolling stops at 1 and at 1000.
        intervalCount.setMaxValue(1000);
        intervalCount.setMinValue(1);
        intervalCount.setWrapSelectorWheel(false);
        NumberPicker intervalUnit = (NumberPicker) dialogView.findViewById(R.id.cd_recurrence_nb_picker_type);
        // One unit entry per label, from index 0 to the array length minus 1.
        intervalUnit.setMaxValue(intervalUnitLabels.length - 1);
        intervalUnit.setMinValue(0);
        intervalUnit.setDisplayedValues(intervalUnitLabels);
        intervalUnit.setWrapSelectorWheel(false);
        // A missing expression or a null interval value shows a count of 1.
        int countValue = 1;
        if (te != null) {
            Integer countValueTemp = te.getIntervalValue();
            if (countValueTemp != null) {
                countValue = countValueTemp;
            }
        }
        intervalCount.setValue(countValue);
        // Example: a month expression selects index 2. Day, a null expression, or any unit other
        // than week, month or year selects 0.
        int unitIndex = 1;
        if (te != null && te.getIntervalUnit() != IntervalUnit.day) {
            if (te.getIntervalUnit() == IntervalUnit.week) {
                unitIndex = 1;
            } else if (te.getIntervalUnit() == IntervalUnit.month) {
                unitIndex = 2;
            } else if (te.getIntervalUnit() == IntervalUnit.year) {
                unitIndex = 3;
            } else {
                unitIndex = 0;
            }
        } else {
            unitIndex = 0;
        }

        intervalUnit.setValue(unitIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // The confirm listener holds both pickers and the labels so it can read the final
        // selection at click time; cancel uses RecurrenceButtonListener with 0, which only
        // dismisses.
        builder.setView(dialogView)
                .setPositiveButton(R.string.validate, new RecurrenceConfirmListener(this, intervalUnitLabels, intervalUnit, intervalCount))
                .setNegativeButton(R.string.cancel, new RecurrenceButtonListener(0));
        final Dialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        // Back and outside taps cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ColorResolver.getColor(dialog.getContext(),
                com.pelnenex.androlinxo.components.R.color.quaternarySystem)));
        return dialog;
    }

}
