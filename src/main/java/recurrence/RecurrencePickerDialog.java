/*
 * Shows a cancelable list dialog of recurrence choices: seven preset expressions from
 * UpcomingTransactionUtils in a fixed order, then a custom row. It reads the current expression
 * under "te" from saved state or arguments. It marks the matching preset, or the custom row when
 * none matches. Clicks go to RecurrenceItemClickListener, which reads the adapter and the listener
 * from this fragment. onAttach stores the activity as the listener when it implements
 * RecurrenceDialogListener.
 */
package recurrence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;

import java.util.ArrayList;

import app.braze.UpcomingTransactionUtils;

import compat.ColorResolver;

import logging.AppLogger;

public class RecurrencePickerDialog extends DialogFragment {

    /**
     * Null when the activity does not implement the interface; item clicks then only close the
     * picker.
     */
    public RecurrenceDialogListener listener;

    /**
     * Rebuilt on each onCreateDialog and read by RecurrenceItemClickListener to find the custom
     * row and the preset items.
     */
    public RecurrenceListAdapter adapter;

    public static final int defaultPosition = 0;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (RecurrenceDialogListener) activity;
        } catch (ClassCastException classCastException) {
            String message = "Activity " + activity + " does not implement RecurrenceDialogListener";
            Object[] args = new Object[0];
            AppLogger.INSTANCE.warn(message, args);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState == null && this.getArguments() != null) {
            savedInstanceState = this.getArguments();
        }

        TemporalExpression originalTe = null;
        if (savedInstanceState != null) {
            originalTe = (TemporalExpression) savedInstanceState.getSerializable("te");
        }

        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_recurrence_picker, null);
        // A null view yields no dialog.
        if (view == null) {
            return null;
        }

        FragmentActivity context = this.getActivity();
        this.adapter = new RecurrenceListAdapter();
        this.adapter.context = context;
        // Order matters: positions 0 to 6 are never, daily, work days, weekly, monthly, month end
        // and yearly, and the selection index below depends on it.
        ArrayList<TemporalExpression> temporalExpressions = new ArrayList();
        temporalExpressions.add(UpcomingTransactionUtils.createNeverExpression(context));
        temporalExpressions.add(UpcomingTransactionUtils.createDailyExpression(context));
        temporalExpressions.add(UpcomingTransactionUtils.createWorkDaysExpression(context));
        temporalExpressions.add(UpcomingTransactionUtils.createWeeklyExpression(context));
        temporalExpressions.add(UpcomingTransactionUtils.createMonthlyExpression(context));
        temporalExpressions.add(UpcomingTransactionUtils.createMonthEndExpression(context));
        temporalExpressions.add(UpcomingTransactionUtils.createYearlyExpression(context));
        this.adapter.expressions = temporalExpressions;
        this.adapter.customItem = new Object();

        // Example: no expression selects 0 (never); one equivalent to the weekly preset selects 3;
        // one equivalent to no preset stays at 7, the custom row.
        int i = 0;
        if (originalTe != null) {
            // Select the custom option unless a preset option matches
            i = this.adapter.getCount() - 1;
            for (final TemporalExpression te : temporalExpressions) {
                if (originalTe.isRecurrenceEquivalentTo(te)) {
                    i = temporalExpressions.indexOf(te);
                    break;
                }
            }
        }
        this.adapter.selectedIndex = i;
        this.adapter.notifyDataSetChanged();
        ListView listView = (ListView) view.findViewById(R.id.dialog_recurrence_picker_list);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new RecurrenceItemClickListener(this));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Without a context the window keeps its default background.
        if (this.getContext() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ColorResolver.getColor(this.getContext(),
                    R.color.quaternarySystem)));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        dialog.setCancelable(true);
        dialog.setTitle(this.getString(R.string.ut_recurrence_picker_title));
        return dialog;
    }
}
