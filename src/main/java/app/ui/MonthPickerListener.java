package app.ui;

import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog;

/**
 * What a MonthPickerDialog tells its caller: the month shown as the user scrolls, and the month
 * picked.
 */
public interface MonthPickerListener {

    void onMonthDisplayed(int month, int year, MonthPickerDialog dialog);

    void onMonthPicked(int month, int year, MonthPickerDialog dialog);
}
