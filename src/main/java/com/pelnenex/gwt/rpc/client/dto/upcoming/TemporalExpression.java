package com.pelnenex.gwt.rpc.client.dto.upcoming;

import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.data.shared.client.upcoming.IntervalUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TemporalExpression implements Serializable {
    public static final int DEFAULT_DAYS_BEFORE_MATCHING = 3;
    public static final int DEFAULT_DAYS_AFTER_MATCHING = 3;

    private static final List<Integer> WEEK_ACCEPTED_VALUES = Collections.unmodifiableList(asList(new int[]{1, 2, 3, 4, 5, 6, 7}));

    /**
     * -1 stands for the last day of the month; 0 and values above 31 are rejected.
     */
    private static final List<Integer> MONTH_ACCEPTED_VALUES = Collections.unmodifiableList(
        asList(new int[]{
                -1, 1, 2, 3, 4, 5, 6, 7, 8, 9,
                10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
                20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
                30, 31
        }));

    private int daysAfterMatching;
    private int daysBeforeMatching;
    private int[] daysInInterval;
    private PelnenexDate endDate;
    private IntervalUnit intervalUnit;
    private Integer intervalValue;

    private String localizedDescription;
    private PelnenexDate startDate;


    public TemporalExpression() {
        // Uses 3 days before and 3 days after matching; all other fields stay null until set.
        this(DEFAULT_DAYS_BEFORE_MATCHING, DEFAULT_DAYS_AFTER_MATCHING);
    }

    private boolean areAllValuesInList(int[] values, List<Integer> list) {
        // An empty array matches every day, so that is acceptable
        if (values == null || values.length == 0) {
            return true;
        }

        ArrayList<Integer> intervalList = asList(values);
        // Whatever remains after removing the accepted values is unsupported; {1, 8} against the
        // week list leaves {8} and fails.
        intervalList.removeAll(list);

        return intervalList.size() == 0;
    }

    private static ArrayList<Integer> asList(int[] array) {
        ArrayList<Integer> arrayList = new ArrayList<Integer>(array.length);

        for (int i : array) {
            arrayList.add(i);
        }

        return arrayList;
    }

    private boolean dayIncludes(PelnenexDate linxDate) {
        Date date = DateUtils.getDate(startDate);
        Date instagationDate = DateUtils.getDate(linxDate);
        final Integer interval = intervalValue == null ? 1 : intervalValue;
        // Number of days between the start date and the given date, rounded: a daylight saving
        // change in between makes the gap an hour longer or shorter than whole days
        final long dateDiff = Math.round((instagationDate.getTime() - date.getTime()) / (double) 86400000L);

        return dateDiff % interval == 0;
    }

    private boolean includes(PelnenexDate pelnenexDate) {
        if (pelnenexDate == null) {
            return false;
        }

        // The date is before the expression start date
        if (startDate.compareTo(pelnenexDate) > 0) {
            return false;
        }

        // If an endDate exists, the date must not be after it
        if (endDate != null && endDate.compareTo(pelnenexDate) < 0) {
            return false;
        }

        // The date is the start date, we have to return true
        if (startDate.equals(pelnenexDate)) {
            return true;
        }

        if (intervalUnit == IntervalUnit.once) {
            return false;
        } else if (intervalUnit == IntervalUnit.day) {
            return dayIncludes(pelnenexDate);
        } else if (intervalUnit == IntervalUnit.week) {
            return weekIncludes(pelnenexDate);
        } else if (intervalUnit == IntervalUnit.month) {
            return monthIncludes(pelnenexDate);
        } else if (intervalUnit == IntervalUnit.year) {
            return yearIncludes(pelnenexDate);
        }

        // An interval unit with no branch above (null included) never matches past the start date.
        return false;
    }

    private boolean monthDayMatches(Date date) {
        // Compute if the day of the month matches
        if (daysInInterval == null || daysInInterval.length == 0) {
            // Get the startDate Day
            int dayOfTheMonth = DateUtils.getDate(startDate).getDate();

            // If input date has the same day as the initial start date, then it matches
            if (date.getDate() == dayOfTheMonth) {
                return true;
            }
        } else {
            // The days list may contain the date, at this point are not really interested about the
            // "-1" value (which corresponde to the last day of the month)
            if (asList(daysInInterval).contains(date.getDate())) {
                return true;
            }

            // It may be the last day of the month
            if (asList(daysInInterval).contains(-1)) {
                // Date.getMonth() and getYear() are passed as they stand. With daysInInterval {15,
                // -1}, the 15th and the last day of every month match, so the 28th of February
                // matches in a non-leap year.
                return DateUtils.isSameDay(DateUtils.lastDayOfMonth(date.getMonth(), date.getYear()), date);
            }
        }

        // At this point it doesn't match.
        return false;
    }

    private boolean monthIncludes(PelnenexDate pelnenexDate) {
        Date date = DateUtils.getDate(pelnenexDate);

        return monthDayMatches(date) && monthMatches(date);
    }

    private boolean monthMatches(Date date) {
        // Default interval is "every month"
        Integer interval = (intervalValue == null ? 1 : intervalValue);

        // With an interval of 3 and a start on the 10th of January, the 10th of April and of July
        // match, as long as the day also matches.
        return DateUtils.monthSpan(startDate, DateUtils.getPelnenexDate(date)) % interval == 0;
    }

    private boolean supportedValues() {
        // Only month and week restrict daysInInterval; any other unit accepts every value.
        switch (intervalUnit) {
            case month:
                return areAllValuesInList(daysInInterval, MONTH_ACCEPTED_VALUES);
            case week:
                return areAllValuesInList(daysInInterval, WEEK_ACCEPTED_VALUES);
        }

        return true;
    }

    private boolean weekDayMatches(Date date) {
        // Get the day of the week: 0 is Sunday, 1 is Monday
        // Here : 1 is Monday, 7 is Sunday
        int day = date.getDay();

        if (day == 0) {
            day = SUNDAY;
        }

        // The daysInInterval will override the week and date check
        if (daysInInterval != null && daysInInterval.length != 0) {
            // Inlude the today if a rule has been found
            return asList(daysInInterval).contains(day);
        } else {
            int startDay = DateUtils.getDate(startDate).getDay();
            startDay = startDay == 0 ? SUNDAY : startDay;

            // If today matches the startDate Day, then include today
            return day == startDay;
        }
    }

    private boolean weekIncludes(PelnenexDate pelnenexDate) {
        Date date = DateUtils.getDate(pelnenexDate);

        return weekDayMatches(date) && weekMatches(date);
    }

    private boolean weekMatches(Date date) {
        // Compute the week span between two dates
        int weekSpan = 0;
        Date startDateBegining = DateUtils.getStartOfWeek(DateUtils.getDate(startDate));
        Date dateBegining = DateUtils.getStartOfWeek(date);
        Date temp = startDateBegining;


        // Steps a week at a time from the start week to the week of the date and counts the steps.
        // This relies on includes having already rejected dates before the start date, so the
        // target week is always reached going forward.
        while (DateUtils.isSameDay(temp, dateBegining) == false) {
            temp = DateUtils.addDays(temp, 7);
            weekSpan += 1;
        }

        // Default interval is "every week"
        Integer interval = (intervalValue == null ? 1 : intervalValue);

        return weekSpan % interval == 0;
    }

    private boolean yearIncludes(PelnenexDate pelnenexDate) {
        // Default interval is "every year"
        Integer interval = (intervalValue == null ? 1 : intervalValue);

        // If matches day of month and month of year, then matches
        return pelnenexDate.getDay() == startDate.getDay() &&
                pelnenexDate.getMonth() == startDate.getMonth() &&
                (pelnenexDate.getYear() - startDate.getYear()) % interval == 0;
    }

    public final TemporalExpression copy() {
        TemporalExpression tempExp = new TemporalExpression();

        if (startDate != null) {
            tempExp.setStartDate(startDate.copy());
        }
        if (endDate != null) {
            tempExp.setEndDate(endDate.copy());
        }
        tempExp.setLocalizedDescription(getLocalizedDescription());
        tempExp.setIntervalUnit(getIntervalUnit());
        tempExp.setIntervalValue(getIntervalValue());
        // Dates and the days array are copied so that changing the copy leaves this expression
        // unchanged. getIntervalValue() never returns null, so a null interval value becomes 1 in
        // the copy.
        tempExp.setDaysInInterval(getDaysInInterval() != null ? Arrays.copyOf(getDaysInInterval(), getDaysInInterval().length) : null);
        tempExp.setDaysBeforeMatching(getDaysBeforeMatching());
        tempExp.setDaysAfterMatching(getDaysAfterMatching());

        return tempExp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TemporalExpression)) {
            return false;
        }

        TemporalExpression that = (TemporalExpression) o;

        // daysBeforeMatching and daysAfterMatching are not compared, and hashCode leaves them out
        // too, so both stay consistent. A null interval value and 1 differ here.
        if (!Arrays.equals(daysInInterval, that.daysInInterval)) {
            return false;
        }
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) {
            return false;
        }
        if (intervalUnit != that.intervalUnit) {
            return false;
        }
        if (intervalValue != null ? !intervalValue.equals(that.intervalValue) : that.intervalValue != null) {
            return false;
        }
        if (localizedDescription != null ? !localizedDescription.equals(that
                .localizedDescription) : that.localizedDescription != null) {
            return false;
        }
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = (startDate != null ? startDate.hashCode() : 0);

        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (localizedDescription != null ? localizedDescription.hashCode() : 0);
        result = 31 * result + (intervalUnit != null ? intervalUnit.hashCode() : 0);
        result = 31 * result + (intervalValue != null ? intervalValue.hashCode() : 0);
        result = 31 * result + (daysInInterval != null ? Arrays.hashCode(daysInInterval) : 0);
        return result;
    }

    /**
     * Compares two temporal expressions, ignoring the dayBeforeAfterMatching and the localizedDescription.
     * If all the fields are set to the same values, except the dayBeforeAfterMatching and
     * the localizedDescription, then they are equivalent.
     *
     * @param temporalExpression The temporal expression to compare.
     * @return <code>true</code> if both temporal expressions are equivalents.
     */
    public boolean isEquivalentTo(TemporalExpression temporalExpression) {
        if (this == temporalExpression) {
            return true;
        } else if (temporalExpression == null) {
            return false;
        } else if (startDate != null && temporalExpression.getStartDate() == null) {
            return false;
        } else if (startDate == null && temporalExpression.getStartDate() != null) {
            return false;
        } else if ((startDate != null && temporalExpression.getStartDate() != null) && !startDate.equals(temporalExpression
                .getStartDate())) {
            return false;
        } else if (endDate != null && temporalExpression.getEndDate() == null) {
            return false;
        } else if (endDate == null && temporalExpression.getEndDate() != null) {
            return false;
        } else if ((endDate != null && temporalExpression.getEndDate() != null) && !endDate.equals(temporalExpression.getEndDate())) {
            return false;
        } else if (!isRecurrenceEquivalentTo(temporalExpression)) {
            return false;
        }

        return true;
    }

    /**
     * Compares the recurrence of two temporal expressions: the interval unit, the interval value
     * (a missing value counts as 1) and the days in interval. The start and end dates, the
     * dayBeforeAfterMatching and the localizedDescription do not matter.
     *
     * @param temporalExpression The temporal expression to compare.
     * @return <code>true</code> if both temporal expressions are equivalents.
     */
    public boolean isRecurrenceEquivalentTo(TemporalExpression temporalExpression) {
        if (this == temporalExpression) {
            return true;
        } else if (temporalExpression == null) {
            return false;
        } else if (intervalUnit != temporalExpression.getIntervalUnit()) {
            return false;
        } else if ((intervalValue != null ? intervalValue : 1) != (temporalExpression.getIntervalValue() != null ? temporalExpression
                .getIntervalValue() : 1)) {
            return false;
        } else if (!Arrays.equals(daysInInterval, temporalExpression.getDaysInInterval())) {
            return false;
        }

        return true;
    }

    /**
     * Checks what occurs from the given date on. If the date is not after the start date, the start
     * date is returned. If the temporal expression is set to "once", and the date is after the start
     * date, null is returned. If at some point we reach the endDate, then the expression
     * ends and null is returned.
     *
     * @param date The date the looking for an occurrence. Should not be null
     * @return The date of the following occurence, or null if no occurrence is found.
     * @throws NullPointerException If given date is null.
     */
    public PelnenexDate nextOccurrenceAfter(PelnenexDate date) throws NullPointerException {
        if (date == null) {
            throw new NullPointerException("date should not be null");
        }

        // If it's not after the start date, we must output the start date
        if (startDate.compareTo(date) >= 0) {
            return startDate;
        } else if (intervalUnit == IntervalUnit.once) {
            // No need to continue if it's more a single expression
            return null;
        }

        PelnenexDate found = date;

        // Scans one day at a time; the given date itself is returned when it matches. Once past
        // the end date includes always fails, so the end date check ends the scan with null.
        while (!includes(found)) {
            if (endDate != null && endDate.compareTo(found) < 0) {
                return null;
            }

            found = DateUtils.addDays(found, 1);
        }

        return found;
    }

    /**
     * Generates a list of occurrences starting from the given index.
     *
     * @param startIndex The index to start generating occurrences.
     * @param length     The number of occurrences to generate.
     * @return A list of occurrences starting the given index.
     * @throws IllegalArgumentException If either startIndex or length is negative.
     */
    public ArrayList<UpcomingTransactionOccurrence> occurrencesFromIndex(int startIndex, int length) {
        if (startIndex < 0 || length < 0) {
            throw new IllegalArgumentException("startIndex and length must be positive");
        }

        // Returns null when daysInInterval holds a value outside the accepted list, such as 0 or
        // 32 for a month or 8 for a week.
        if (!supportedValues()) {
            return null;
        }

        ArrayList<UpcomingTransactionOccurrence> occurrences = new ArrayList<UpcomingTransactionOccurrence>();
        PelnenexDate currentDate = startDate;
        int i = 0;

        while (currentDate != null && occurrences.size() < length) {
            // Occurrences are counted from the start date; the first startIndex ones are counted
            // but not added. A length of 0 gives an empty list.
            if (startIndex <= i) {
                occurrences.add(UpcomingTransactionOccurrence.occurrenceWithDate(currentDate));
            }
            // nextOccurrenceAfter returns its argument when that date matches, so the search
            // starts the day after to avoid producing the same occurrence again.
            currentDate = nextOccurrenceAfter(DateUtils.addDays(currentDate, 1));
            i++;
        }

        return occurrences;
    }

    public ArrayList<UpcomingTransactionOccurrence> occurrencesFromTo(PelnenexDate fromDate, PelnenexDate toDate, boolean takeImmatriculationDays) {
        // A non-valid range cannot be computed
        if (fromDate == null || toDate == null || toDate.compareTo(fromDate) < 0) {
            return null;
        }

        if (!supportedValues()) {
            return null;
        }

        /*
         * The immatriculation days occur before and after the transaction date,
         * so the range used to generate the occurrences should be wider.
         * Take in account the immatriuclation days and add or remove them from the range
         * to help the occurrences generator
         */
        if (takeImmatriculationDays) {
            // The range is widened before the occurrences are generated; with the defaults of 3
            // the range starts 3 days earlier and ends 3 days later.
            fromDate = DateUtils.addDays(fromDate, -daysAfterMatching);
        }

        if (takeImmatriculationDays) {
            toDate = DateUtils.addDays(toDate, daysBeforeMatching);
        }

        ArrayList<UpcomingTransactionOccurrence> occurrences = new ArrayList<UpcomingTransactionOccurrence>();
        PelnenexDate currentDate;

        // A start date after the widened range gives an empty list rather than null; null is kept
        // for invalid ranges and unsupported values.
        if (startDate.compareTo(toDate) > 0) {
            return occurrences;
        } else {
            currentDate = nextOccurrenceAfter(fromDate);
        }

        while (currentDate != null && currentDate.compareTo(toDate) <= 0) {
            if (endDate != null && currentDate.compareTo(endDate) > 0) {
                break;
            }
            occurrences.add(UpcomingTransactionOccurrence.occurrenceWithDate(currentDate));
            currentDate = nextOccurrenceAfter(DateUtils.addDays(currentDate, 1));
        }

        return occurrences;
    }

    @Override
    public String toString() {
        // A localized description, when set, replaces the field dump entirely.
        if (localizedDescription != null) {
            return localizedDescription;
        }

        StringBuffer buffer = new StringBuffer("TemporalExpression{");

        buffer.append("daysAfterMatching=").append(daysAfterMatching);
        buffer.append(", startDate=").append(startDate);
        buffer.append(", endDate=").append(endDate);
        buffer.append(", intervalUnit=").append(intervalUnit);
        buffer.append(", intervalValue=").append(intervalValue);
        buffer.append(", daysInInterval=");

        if (daysInInterval == null) {
            buffer.append("null");
        } else {
            buffer.append('[');
            for (int i = 0; i < daysInInterval.length; i++) {
                buffer.append(i == 0 ? "" : ", ").append(daysInInterval[i]);
            }
            buffer.append(']');
        }

        buffer.append(", daysBeforeMatching=").append(daysBeforeMatching);
        buffer.append('}');

        return buffer.toString();
    }

    /**
     * Creates an uninitalized but valid temporal expression structure.
     */
    public TemporalExpression(int daysBeforeMatching, int daysAfterMatching) {
        this.daysBeforeMatching = daysBeforeMatching;
        this.daysAfterMatching = daysAfterMatching;
    }

    public int getDaysAfterMatching() {
        return daysAfterMatching;
    }

    public int getDaysBeforeMatching() {
        return daysBeforeMatching;
    }

    public int[] getDaysInInterval() {
        return daysInInterval;
    }

    public PelnenexDate getEndDate() {
        return endDate;
    }

    public IntervalUnit getIntervalUnit() {
        return intervalUnit;
    }

    public Integer getIntervalValue() {
        return intervalValue == null ?
                DEFAULT_INTERVAL_VALUE : intervalValue;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public PelnenexDate getStartDate() {
        return startDate;
    }

    public void setDaysAfterMatching(int daysAfterMatching) {
        this.daysAfterMatching = daysAfterMatching;
    }

    public void setDaysBeforeMatching(int daysBeforeMatching) {
        this.daysBeforeMatching = daysBeforeMatching;
    }

    public void setDaysInInterval(int[] daysInInterval) {
        this.daysInInterval = daysInInterval;
    }

    public void setEndDate(PelnenexDate endDate) {
        this.endDate = endDate;
    }

    public void setIntervalUnit(IntervalUnit intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    public void setIntervalValue(Integer intervalValue) {
        this.intervalValue = intervalValue;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public void setStartDate(PelnenexDate startDate) {
        this.startDate = startDate;
    }

    public static final Integer DEFAULT_INTERVAL_VALUE = 1;
    /**
     * Week days run from 1 for Monday to 7 for Sunday, matching WEEK_ACCEPTED_VALUES.
     */
    public static final int SUNDAY = 7;
    public static final int MONDAY = 1;
    public static final int TUESDAY = 2;
    public static final int WEDNESDAY = 3;
    public static final int THURSDAY = 4;
    public static final int FRIDAY = 5;
    public static final int SATURDAY = 6;
}
