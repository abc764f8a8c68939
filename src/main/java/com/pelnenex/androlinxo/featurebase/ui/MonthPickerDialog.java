/*
 * Shows a dialog with a month wheel and a year wheel, bounded by a minimum date given at creation
 * and the moment of creation. newInstance stores the listener, both bounds and the starting month
 * and year. onCreateView then binds the views, loads the month labels and sets the year range.
 * Next it narrows the month wheel for the starting year and only then applies both starting
 * values. updateMonthRange recomputes the allowed months for a given year, and
 * notifyMonthDisplayed passes the current choice to the listener. The binding, months and both
 * calendars are shared by all of these steps.
 */
package com.pelnenex.androlinxo.featurebase.ui;

import app.ui.MonthPickerWheelListener;
import app.ui.MonthPickerButtonListener;
import app.ui.MonthPickerListener;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

import app.account.calc.MiscUtils;
import app.tracking.data.BaseEncoder;
import app.binding.PickerBinding;
import logging.AppLogger;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Dialog that picks a month (monthPicker) and a year (yearPicker) between minCalendar and the
 * current date. Months are 0-based, as Calendar.MONTH gives them.
 */
public class MonthPickerDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView and null until then, so updateMonthRange, notifyMonthDisplayed and
     * setLoadingVisible need the view to exist first.
     */
    public PickerBinding binding;
    /**
     * Labels from the months string array resource, indexed by 0-based month; monthsBetween slices
     * this array and assumes it is already loaded.
     */
    public String[] months;
    /**
     * Set by newInstance to the current date and time; its YEAR caps the year wheel and its MONTH
     * caps the month wheel in that year.
     */
    public Calendar maxCalendar;
    /**
     * Built from minDateMillis; its YEAR is the year wheel's minimum and its MONTH is the first
     * month offered in that year.
     */
    public Calendar minCalendar;
    /**
     * Shown in tv_title by onViewCreated when not null; newInstance leaves it null.
     */
    public String title;
    /**
     * When true, onCreateView uses its inline month-range setup instead of updateMonthRange;
     * newInstance leaves it false.
     */
    public boolean monthRangeEnabled;
    public int selectedYear;
    /**
     * 0-based like the month wheel's values, and applied only at the end of onCreateView.
     */
    public int selectedMonth;
    /**
     * May be null; notifyMonthDisplayed checks it before calling.
     */
    public MonthPickerListener listener;

    // Tints the picker's private selection divider through reflection.
    public static void setDividerColor(NumberPicker picker, int color) {
        // Finds the divider field by name; if no field has that name, the picker is left as it is.
        for (Field field : NumberPicker.class.getDeclaredFields()) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, new ColorDrawable(color));
                } catch (Exception e) {
                    AppLogger.INSTANCE.log(e, null);
                }
                // Stops at the first match; a failed set is only logged, so the picker keeps its
                // default divider.
                break;
            }
        }
    }

    /**
     * Returns months[from..to) after clamping both bounds to [0, months.length] and from to at most
     * to.
     * Example with 12 months: (3, 12) gives 9 entries. (0, 0) returns the whole array, not an
     * empty one.
     */
    public final String[] monthsBetween(int from, int to) {
        String[] monthLabels;
        if (from < 0) {
            from = 0;
        } else if (from > this.months.length) {
            from = this.months.length;
        }
        if (to < 0) {
            to = 0;
        } else if (to > this.months.length) {
            to = this.months.length;
        }
        // Example: (9, 4) becomes (4, 4), an empty slice, unlike (0, 0) just below.
        if (from > to) {
            from = to;
        }
        if (from == 0 && to == 0) {
            return this.months;
        }
        try {
            monthLabels = Arrays.copyOfRange(this.months, from, to);
        } catch (Exception e) {
            monthLabels = this.months;
        }
        return monthLabels;
    }

    // Limits the selectable months to those between the min and max dates for the given year.
    public final void updateMonthRange(int year) {
        // When min and max fall in the same year, this branch wins and the range ends at the max
        // month when it is not before the min month.
        if (year == this.minCalendar.get(Calendar.YEAR)) {
            // The full 12-label array goes in first because NumberPicker reads the label at value
            // minus min value, and a shorter array left over from an earlier year could be indexed
            // past its end while min and max change.
            this.binding.monthPicker.setDisplayedValues(this.months);
            // Raises the value to the min month before the minimum moves up; for example, min
            // month 3 with value 1 becomes 3.
            if (this.binding.monthPicker.getValue() < this.minCalendar.get(Calendar.MONTH)) {
                this.binding.monthPicker.setValue(this.minCalendar.get(Calendar.MONTH));
            }
            // Example: min month 2 and max month 7, both in the given year, give 7; a max year
            // after this year gives 11, the rest of the year.
            int lastMonth = (year == this.maxCalendar.get(Calendar.YEAR) && this.minCalendar.get(Calendar.MONTH) <= this.maxCalendar.get(Calendar.MONTH)) ? this.maxCalendar.get(Calendar.MONTH) : 11;
            // Continuing the example, monthsBetween(2, 8) yields six labels, matching the values 2
            // to 7.
            String[] monthLabels = monthsBetween(this.minCalendar.get(Calendar.MONTH), lastMonth + 1);
            this.binding.monthPicker.setMinValue(this.minCalendar.get(Calendar.MONTH));
            this.binding.monthPicker.setMaxValue(lastMonth);
            this.binding.monthPicker.setDisplayedValues(monthLabels);
        } else if (year > this.minCalendar.get(Calendar.YEAR) && year < this.maxCalendar.get(Calendar.YEAR)) {
            // A year strictly between the min and max years offers all twelve values, 0 to 11.
            this.binding.monthPicker.setDisplayedValues(monthsBetween(0, 12));
            this.binding.monthPicker.setMinValue(0);
            this.binding.monthPicker.setMaxValue(11);
        } else {
            // Reached for the max year and for any year outside the bounds; the range runs from 0
            // to the max month, so a max month of 5 gives six labels.
            this.binding.monthPicker.setDisplayedValues(this.months);
            // Lowers the value to the max month before the maximum shrinks.
            if (this.binding.monthPicker.getValue() > this.maxCalendar.get(Calendar.MONTH)) {
                this.binding.monthPicker.setValue(this.maxCalendar.get(Calendar.MONTH));
            }
            String[] monthLabels = monthsBetween(0, this.maxCalendar.get(Calendar.MONTH) + 1);
            this.binding.monthPicker.setMinValue(0);
            this.binding.monthPicker.setMaxValue(this.maxCalendar.get(Calendar.MONTH));
            this.binding.monthPicker.setDisplayedValues(monthLabels);
        }
        // Installs the month wheel listener again on every call, with argument 2, whereas the
        // inline setup in onCreateView passes 1.
        this.binding.monthPicker.setOnValueChangedListener(new MonthPickerWheelListener(this, 2));
    }

    /**
     * Adds 1 so the listener gets a 1-based month, so wheel value 0 is reported as 1 and 11 as 12;
     * the year wheel's value is the calendar year itself.
     */
    public static void notifyMonthDisplayed(MonthPickerDialog monthPickerDialog) {
        if (monthPickerDialog.listener != null) {
            monthPickerDialog.listener.onMonthDisplayed(monthPickerDialog.binding.monthPicker.getValue() + 1, monthPickerDialog.binding.yearPicker.getValue(), monthPickerDialog);
        }
    }

    /**
     * Toggles the iv_premium view; INVISIBLE keeps the icon's space in the layout, unlike GONE.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            this.binding.icon.setVisibility(View.VISIBLE);
        } else {
            this.binding.icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * month is 0-based and year is a calendar year; both are only stored here until onCreateView
     * applies them.
     */
    public static MonthPickerDialog newInstance(int month, int year, long minDateMillis, MonthPickerListener monthPickedListener) {
        MonthPickerDialog dialog = new MonthPickerDialog();
        dialog.listener = monthPickedListener;
        dialog.minCalendar = Calendar.getInstance();
        // Keeps the time of day of minDateMillis, though only YEAR and MONTH are ever read.
        dialog.minCalendar.setTimeInMillis(minDateMillis);
        dialog.maxCalendar = Calendar.getInstance();
        dialog.selectedMonth = month;
        dialog.selectedYear = year;
        // Blocks dismissal by the back key or by a touch outside the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_month_picker, viewGroup, false);
        // id is updated before each lookup, so if a view is missing the exception at the end names
        // the first one not found.
        int id = R.id.bt_cancel;
        SmallButton cancelButton = (SmallButton) MiscUtils.findViewByIdInChildren(id, inflate);
        if (cancelButton != null) {
            id = R.id.bt_validate;
            SmallButton validateButton = (SmallButton) MiscUtils.findViewByIdInChildren(id, inflate);
            if (validateButton != null) {
                id = R.id.iv_premium;
                ImageView premiumIcon = (ImageView) MiscUtils.findViewByIdInChildren(id, inflate);
                if (premiumIcon != null) {
                    id = R.id.np_month;
                    NumberPicker monthPicker = (NumberPicker) MiscUtils.findViewByIdInChildren(id, inflate);
                    if (monthPicker != null) {
                        id = R.id.np_year;
                        NumberPicker yearPicker = (NumberPicker) MiscUtils.findViewByIdInChildren(id, inflate);
                        if (yearPicker != null) {
                            id = R.id.tv_title;
                            TextView titleView = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                            if (titleView != null) {
                                this.binding = new PickerBinding((LinearLayout) inflate, cancelButton, validateButton, premiumIcon, monthPicker, yearPicker, titleView);
                                this.months = getResources().getStringArray(R.array.months);
                                // Both buttons use the same listener class, told apart by argument
                                // 0 or 1.
                                this.binding.validateButton.setOnClickListener(new MonthPickerButtonListener(this, 0));
                                this.binding.cancelButton.setOnClickListener(new MonthPickerButtonListener(this, 1));
                                // It has to be requested before the dialog's content is set.
                                if (getDialog().getWindow() != null) {
                                    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                }
                                setDividerColor(this.binding.monthPicker, BaseEncoder.getColorCompat(R.color.primarySystem));
                                setDividerColor(this.binding.yearPicker, BaseEncoder.getColorCompat(R.color.primarySystem));
                                // The year range has to exist before setValue(selectedYear) below,
                                // because that value is checked against it.
                                this.binding.yearPicker.setMinValue(this.minCalendar.get(Calendar.YEAR));
                                this.binding.yearPicker.setMaxValue(this.maxCalendar.get(Calendar.YEAR));
                                if (this.monthRangeEnabled) {
                                    // Inline counterpart of updateMonthRange for the starting
                                    // year; it differs in the special case and the max-year check
                                    // below, and in its listener argument.
                                    int displayedYear = this.selectedYear;
                                    if (displayedYear == this.minCalendar.get(Calendar.YEAR)) {
                                        this.binding.monthPicker.setDisplayedValues(this.months);
                                        if (this.binding.monthPicker.getValue() < this.minCalendar.get(Calendar.MONTH)) {
                                            this.binding.monthPicker.setValue(this.minCalendar.get(Calendar.MONTH));
                                        }
                                        int maxCalendarMonth = this.maxCalendar.get(Calendar.MONTH);
                                        String[] monthLabels;
                                        // Only min month 1 with max month 0 shows the whole year,
                                        // 0 to 11; every other pair takes the else branch.
                                        if (this.minCalendar.get(Calendar.MONTH) - 1 == 0 && maxCalendarMonth == 0) {
                                            this.binding.monthPicker.setMinValue(0);
                                            this.binding.monthPicker.setMaxValue(11);
                                            monthLabels = this.months;
                                        } else {
                                            this.binding.monthPicker.setMinValue(this.minCalendar.get(Calendar.MONTH));
                                            // Unlike updateMonthRange, this does not check the max
                                            // year; min month 4 and max month 9 give values 4 to 9
                                            // even when the max year is later, while min 10 with
                                            // max 3 runs to 11.
                                            if (this.minCalendar.get(Calendar.MONTH) <= maxCalendarMonth) {
                                                this.binding.monthPicker.setMaxValue(maxCalendarMonth);
                                                monthLabels = monthsBetween(this.minCalendar.get(Calendar.MONTH), maxCalendarMonth + 1);
                                            } else {
                                                this.binding.monthPicker.setMaxValue(11);
                                                monthLabels = monthsBetween(this.minCalendar.get(Calendar.MONTH), 12);
                                            }
                                        }
                                        this.binding.monthPicker.setDisplayedValues(monthLabels);
                                    } else if (displayedYear > this.minCalendar.get(Calendar.YEAR) && displayedYear < this.maxCalendar.get(Calendar.YEAR)) {
                                        this.binding.monthPicker.setMinValue(0);
                                        this.binding.monthPicker.setMaxValue(11);
                                        this.binding.monthPicker.setDisplayedValues(monthsBetween(0, 12));
                                    } else {
                                        // Same handling as the last branch of updateMonthRange:
                                        // values 0 up to the max month.
                                        this.binding.monthPicker.setDisplayedValues(this.months);
                                        if (this.binding.monthPicker.getValue() > this.maxCalendar.get(Calendar.MONTH)) {
                                            this.binding.monthPicker.setValue(this.maxCalendar.get(Calendar.MONTH));
                                        }
                                        this.binding.monthPicker.setMinValue(0);
                                        this.binding.monthPicker.setMaxValue(this.maxCalendar.get(Calendar.MONTH));
                                        this.binding.monthPicker.setDisplayedValues(monthsBetween(0, this.maxCalendar.get(Calendar.MONTH) + 1));
                                    }
                                    this.binding.monthPicker.setOnValueChangedListener(new MonthPickerWheelListener(this, 1));
                                } else {
                                    // Default path, taken while monthRangeEnabled keeps the false
                                    // that newInstance leaves.
                                    updateMonthRange(this.selectedYear);
                                }
                                // Set only after the month range is narrowed, so NumberPicker
                                // brings a starting month that is out of range back inside the
                                // allowed values.
                                this.binding.monthPicker.setValue(this.selectedMonth);
                                this.binding.yearPicker.setValue(this.selectedYear);
                                this.binding.yearPicker.setOnValueChangedListener(new MonthPickerWheelListener(this, 0));
                                return this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        }
        // Without a title, tv_title keeps whatever text the layout gives it.
        if (this.title != null) {
            this.binding.label.setText(this.title);
        }
    }
}
