package app.ui;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog;

/**
 * The month picker's buttons: kind 0 validates (the caller hears the picked month, 0-based as the
 * wheel holds it, and year), any other kind cancels; both close the dialog.
 */
public final class MonthPickerButtonListener implements View.OnClickListener {
    public final MonthPickerDialog dialog;
    public final int kind;

    public MonthPickerButtonListener(MonthPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 && dialog.listener != null) {
            dialog.listener.onMonthPicked(dialog.binding.monthPicker.getValue(), dialog.binding.yearPicker.getValue(), dialog);
        }
        dialog.dismiss();
    }
}
