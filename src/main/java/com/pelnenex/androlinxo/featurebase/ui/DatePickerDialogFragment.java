/*
 * Lets the user pick a day, month and year with three number pickers and reports the result, or a
 * request to clear it, to a listener. configure must run before the view is created, because
 * onCreateView reads the title, starting date, year limits and button flags it stores. The year
 * range is fixed first, and then months and days are narrowed to match the chosen year and month.
 * A change of year or month repeats that narrowing in the same order.
 */
package com.pelnenex.androlinxo.featurebase.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.data.shared.client.PelnenexDate;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialogFragment extends DialogFragment {

  public interface DatePickerListener {
    void onDateSelected(PelnenexDate date);

    void onDateCleared();
  }

  @BindView(ResourceIds.ViewIds.tv_title)
  TextView tvTitle;

  @BindView(ResourceIds.ViewIds.np_day)
  NumberPicker npDay;

  @BindView(ResourceIds.ViewIds.np_month)
  NumberPicker npMonth;

  @BindView(ResourceIds.ViewIds.np_year)
  NumberPicker npYear;

  @BindView(ResourceIds.ViewIds.ll_buttons)
  LinearLayout llButtons;

  @BindView(ResourceIds.ViewIds.bt_positive)
  Button btPositive;

  @BindView(ResourceIds.ViewIds.bt_negative)
  Button btNegative;

  @BindView(ResourceIds.ViewIds.bt_other)
  Button btOther;

  @BindArray(ResourceIds.EventIds.months)
  String[] months;

  private DatePickerListener listener = null;
  /**
   * Zero parts mean no preset date; a year of 0 falls outside the picker's range and leads to the
   * default year.
   */
  private PelnenexDate date = new PelnenexDate(0, 0, 0);
  private String title = null;
  private boolean showOtherButton = false;
  private boolean restrictToFuture = false;
  /**
   * Read once when the fragment object is created, so the current year, month and day are those of
   * that moment.
   */
  private Calendar calendar = Calendar.getInstance();
  private Integer minYears;
  private Integer maxYears;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(ResourceIds.LayoutIds.dialog_date_picker, container, false);

    ButterKnife.bind(this, rootView);

    if (getDialog().getWindow() != null) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().getWindow().getAttributes().windowAnimations = ResourceIds.StyleIds.dialog_animation;
    }

    // title
    if (title == null) {
      tvTitle.setVisibility(View.GONE);
    } else {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(title);
    }

    // labels
    btNegative.setText(getString(ResourceIds.StringIds.cancel));
    btPositive.setText(getString(ResourceIds.StringIds.validate));
    if (showOtherButton) {
      btOther.setVisibility(View.VISIBLE);
      btOther.setText(getString(ResourceIds.StringIds.erase));
    } else {
      btOther.setVisibility(View.GONE);
    }

    // values
    int day = date.getDay();
    int month = date.getMonth();
    int year = date.getYear();

    MonthPickerDialog.setDividerColor(npDay, androidx.core.content.ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorResources.picker_divider));
    MonthPickerDialog.setDividerColor(npMonth, androidx.core.content.ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorResources.picker_divider));
    MonthPickerDialog.setDividerColor(npYear, androidx.core.content.ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorResources.picker_divider));

    // A year change can alter which months and days are allowed. Months are rebuilt and the month
    // re-checked first, and then days are rebuilt, because days depend on both.
    npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateMonths();
        setMonth(npMonth.getValue());
        updateDays();
        setDay(npDay.getValue());
      }
    });

    npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateDays();
        setDay(npDay.getValue());
      }
    });

    // Allows up to 35 years ahead by default. A restriction to the future keeps that ceiling and
    // ignores minYears and maxYears.
    npYear.setMaxValue(calendar.get(Calendar.YEAR) + 35);

    if (restrictToFuture) {
      npYear.setMinValue(calendar.get(Calendar.YEAR));
    } else {
      if (minYears != null) {
        // With limitYears on and current year Y, the range becomes Y-120 to Y-16.
        npYear.setMaxValue(calendar.get(Calendar.YEAR) - minYears);
      }
      if (maxYears != null) {
        npYear.setMinValue(calendar.get(Calendar.YEAR) - maxYears);
      }
    }

    // A missing or out-of-range year goes to current year minus minYears when that is set,
    // otherwise to the current year.
    if (year > 0 && year <= npYear.getMaxValue() && year >= npYear.getMinValue()) {
      npYear.setValue(year);
    } else {
      if (minYears != null) {
        npYear.setValue(calendar.get(Calendar.YEAR) - minYears);
      } else {
        npYear.setValue(calendar.get(Calendar.YEAR));
      }
    }

    // Same order as in the listeners: the month bounds must be final before the month is set, and
    // the day bounds need the settled year and month.
    updateMonths();
    setMonth(month);
    updateDays();
    setDay(day);

    return rootView;
  }

  public void configure(String title, PelnenexDate date, DatePickerListener listener) {
    // Defaults: no erase button, no year limits, and only dates from today onward.
    configure(title, date, false, false, listener, true);
  }

  public void configure(
          String title, PelnenexDate date, boolean showOtherButton, boolean limitYears, DatePickerListener listener,
          boolean restrictToFuture) {

    this.title = title;
    if (date == null) {
      this.date = new PelnenexDate(0, 0, 0);
    } else {
      this.date = date;
    }
    this.showOtherButton = showOtherButton;
    if (limitYears) {
      // selectable years lie between 16 and 120 years ago
      minYears = 16;
      maxYears = 120;
    }
    this.listener = listener;
    this.restrictToFuture = restrictToFuture;
  }

  void updateMonths() {
    // In the current year, months before the current one are hidden. Calendar.MONTH counts from 0,
    // so June gives 5, the minimum becomes 6, and the labels are indices 5 through 11, seven names
    // for values 6 to 12.
    if (restrictToFuture && npYear.getValue() == npYear.getMinValue()) {
      npMonth.setMinValue(calendar.get(Calendar.MONTH) + 1);
      npMonth.setDisplayedValues(Arrays.copyOfRange(months, npMonth.getMinValue() - 1, 12));
    } else {
      npMonth.setDisplayedValues(months);
      npMonth.setMinValue(1);
    }
    npMonth.setMaxValue(12);
  }

  void updateDays() {
    // Past days are cut only in the first allowed year and month; elsewhere days start at 1.
    if (restrictToFuture && npYear.getValue() == npYear.getMinValue() && npMonth.getValue() == npMonth.getMinValue()) {
      npDay.setMinValue(calendar.get(Calendar.DAY_OF_MONTH));
    } else {
      npDay.setMinValue(1);
    }
    // Calendar months are 0-based, hence the minus one. The actual maximum handles month length
    // and leap years, so February of a leap year gives 29.
    Calendar cal = new GregorianCalendar(npYear.getValue(), npMonth.getValue() - 1, 1);
    npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
  }

  void setMonth(int month) {
    // A value outside the current bounds resets to the minimum, not to the nearest bound.
    if (month <= npMonth.getMaxValue() && month >= npMonth.getMinValue()) {
      npMonth.setValue(month);
    } else {
      npMonth.setValue(npMonth.getMinValue());
    }
  }

  void setDay(int day) {

    // For example, a preset day of 31 in a 30-day month becomes the minimum day, usually 1.
    if (day <= npDay.getMaxValue() && day >= npDay.getMinValue()) {
      npDay.setValue(day);
    } else {
      npDay.setValue(npDay.getMinValue());
    }
  }

  @OnClick
  public void onValidate(View button) {
    if (listener != null) {
      // Passes the picker values as they are: the year, the 1-based month and the day.
      PelnenexDate date = new PelnenexDate(npYear.getValue(), npMonth.getValue(), npDay.getValue());
      listener.onDateSelected(date);
    }
    // Dismisses even when there is no listener, in which case the choice is dropped.
    dismiss();
  }

  @OnClick
  public void onCancel(View button) {
    dismiss();
  }

  @OnClick
  public void onErase(View button) {
    if (listener != null) {
      listener.onDateCleared();
    }
    dismiss();
  }
}
