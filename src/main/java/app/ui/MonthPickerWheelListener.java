package app.ui;

import android.widget.NumberPicker;

import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog;

/**
 * The month picker's wheels: kind 0 is the year wheel (the months offered follow the year), any
 * other kind the month wheel; either way the caller hears the month now shown.
 */
public final class MonthPickerWheelListener implements NumberPicker.OnValueChangeListener {
    public final MonthPickerDialog dialog;
    public final int kind;

    public MonthPickerWheelListener(MonthPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (kind == 0) {
            dialog.updateMonthRange(newVal);
        }
        MonthPickerDialog.notifyMonthDisplayed(dialog);
    }
}
