package com.pelnenex.data.shared.client;

import java.util.Date;

public class DateUtils {
    public static final long DAY_MS = 24L * 60L * 60L * 1000L;
    private static final long SECOND_MS = 1000L;
    private static final long MINUTE_MS = 60L * SECOND_MS;
    private static final long HOUR_MS = 60L * MINUTE_MS;

    /**
     * Offsets between PelnenexDate (full year, month 1-12) and java.util.Date (year minus 1900, month
     * 0-11). Example: PelnenexDate(2020, 3, 15) maps to new Date(120, 2, 15).
     */
    public static final int MAGIC_YEAR = 1900;
    public static final int MAGIC_MONTH = 1;

    public static PelnenexDate addMonths(int monthsToAdd) {
        return addMonths(PelnenexDate.today(), monthsToAdd);
    }

    /**
     * The day is kept as is, not clamped. Example: month 11 + 3 = 14 becomes 2 of the next year;
     * month 2 - 5 = -3 becomes 9 of the previous year.
     */
    public static PelnenexDate addMonths(PelnenexDate date, int monthsToAdd) {
        int year = date.getYear();
        int month = date.getMonth() + monthsToAdd;
        if (monthsToAdd >= 0) {
            while (month > 12) {
                month = month - 12;
                year++;
            }
        } else {
            while (month < 1) {
                month = month + 12;
                year--;
            }
        }
        return new PelnenexDate(year, month, date.getDay());
    }

    public static PelnenexDate addYears(PelnenexDate date, int yearsToAdd) {
        return new PelnenexDate(date.getYear() + yearsToAdd, date.getMonth(), date.getDay());
    }

    public static PelnenexDate addDays(PelnenexDate date, int daysToAdd) {
        return getPelnenexDate(addDays(getDate(date), daysToAdd));
    }

    /**
     * Add an amount of days to a Date object without taking into account DST.
     *
     * @param date the source date
     * @param count the number of days to add
     */
    public static Date addDays(Date date, int count) {
        // getTimezoneOffset is in minutes. If a DST change lies in the range, shifting by the
        // offset difference keeps the wall-clock time. Example: midnight at UTC+1, plus 24h, lands
        // on 01:00 at UTC+2; the offset moves from -60 to -120, so 60 minutes are taken off.
        long ms = date.getTime() + (count * DAY_MS);
        Date result = new Date(ms);
        if (date.getTimezoneOffset() != result.getTimezoneOffset()) {
            ms += ((result.getTimezoneOffset() - date.getTimezoneOffset()) * MINUTE_MS);
            result = new Date(ms);
        }
        return result;
    }

    /**
     * Add an amount of days to a Date object without taking into account DST.
     *
     * @param date the source date
     * @param count the number of days to add
     */
    public static Date addDays(Date date, long count) {
        // Same as the int overload; the multiplication is in long in both cases because DAY_MS is
        // long.
        long ms = date.getTime() + (count * DAY_MS);
        Date result = new Date(ms);
        if (date.getTimezoneOffset() != result.getTimezoneOffset()) {
            ms += ((result.getTimezoneOffset() - date.getTimezoneOffset()) * MINUTE_MS);
            result = new Date(ms);
        }
        return result;
    }

    /**
     * Only year and month are compared; days are ignored.
     */
    public static int compareMonthsYears(Date date, Date otherDate) {
        int month = date.getMonth();
        int year = date.getYear();
        int month1 = otherDate.getMonth();
        int year1 = otherDate.getYear();
        return year != year1 ? compareInt(year, year1) : compareInt(month, month1);
    }

    public static Date firstDayOfMonth(int month, int year) {
        // Raw Date convention: month 0-11 and year minus 1900.
        return new Date(year, month, 1);
    }

    public static Date firstDayOfNextMonth(Date date) {
        Date result;
        if (date.getMonth() == 11) {
            result = new Date(date.getYear() + 1, 0, 1);
        } else {
            result = new Date(date.getYear(), date.getMonth() + 1, 1);
        }
        return result;
    }

    public static Date getDate(PelnenexDate date) {
        if (date == null) return null;
        return new Date(date.getYear() - MAGIC_YEAR, date.getMonth() - MAGIC_MONTH,
                date.getDay());
    }

    public static PelnenexDate getPelnenexDate(Date date) {
        if (date == null) return null;
        return new PelnenexDate(date.getYear() + MAGIC_YEAR, date.getMonth() + MAGIC_MONTH, date.getDate());
    }

    /**
     * returns the number of months between the two dates, including startDate
     * and endDate months: [from, to]. Ex: Jan 1 - Jan 31 is 1 month;
     * Jan 1 - Feb 1 is 2 months;
     *
     * @param startDate the first date
     * @param endDate the last date
     * @return the number of months between startDate and endDate
     */
    public static int getMonthCount(Date startDate, Date endDate) {
        int monthsCount = 0;
        // Works on a copy so the caller's date is not changed. startDate must not be in a later
        // month than endDate, because the loop only moves forward.
        Date current = new Date(startDate.getTime());
        while (isNotSameMonth(current, endDate)) {
            monthsCount++;
            // Day 1 is set first so that moving from a long month does not spill over. Without it,
            // Jan 31 would become Mar 3.
            current.setDate(1);
            if (current.getMonth() == 11) {
                current.setMonth(0);
                current.setYear(current.getYear() + 1);
            } else {
                current.setMonth(current.getMonth() + 1);
            }
        }
        monthsCount++;
        return monthsCount;
    }

    public static Date getStartOfWeek(Date date) {
        Date d = date;
        // Monday is day 1. The time of day is kept, and a date that is already a Monday is
        // returned as is.
        while (d.getDay() != 1) {
            d = addDays(d, -1);
        }
        return d;
    }

    public static boolean isSameDay(Date date, Date otherDate) {
        return date.getYear() == otherDate.getYear() && date.getMonth() == otherDate.getMonth() &&
                date.getDate() == otherDate.getDate();
    }

    public static Date lastDayOfMonth(int month, int year) {
        Date firstDayOfNextMonth = (month == 11) ? firstDayOfMonth(0, year + 1) :
            firstDayOfMonth(month + 1, year);
        // One second before the next month starts, i.e. 23:59:59 on the last day.
        return new Date(firstDayOfNextMonth.getTime() - SECOND_MS);
    }

    public static Date max(Date date, Date otherDate) {
        // On a tie the first argument is returned; the same applies in min.
        if (date.compareTo(otherDate) < 0) {
            return otherDate;
        } else {
            return date;
        }
    }

    public static Date min(Date date, Date otherDate) {
        if (date.compareTo(otherDate) > 0) {
            return otherDate;
        } else {
            return date;
        }
    }

    private static int compareInt(int integer1, int integer2) {
        return Integer.compare(integer1, integer2);
    }

    private static boolean isNotSameMonth(Date date, Date otherDate) {
        return date.getYear() != otherDate.getYear() || date.getMonth() != otherDate.getMonth();
    }

    /**
     * Signed month difference that ignores days; null on either side gives 0. Example: Nov 2019 to
     * Feb 2021 is 12*0 + 1 + 2... = 12*(2021-2019-1) + (2-1) + (13-11) = 15; swapped, it is -15.
     */
    public static int monthSpan(PelnenexDate firstDate, PelnenexDate secondDate) {
        int result = 0;
        if (firstDate != null && secondDate != null) {
            boolean asc = firstDate.compareTo(secondDate) <= 0;
            if (!asc) {
                PelnenexDate temp = firstDate;
                //swap
                firstDate = secondDate;
                secondDate = temp;
            }
            if (firstDate.getYear() == secondDate.getYear()) {
                result += (secondDate.getMonth() - firstDate.getMonth());
            } else {
                //full years in between plus the partial first and last years
                result += (12 * (secondDate.getYear() - firstDate.getYear() - 1)) + (secondDate.getMonth() - 1) + (13 - firstDate.getMonth());
            }
            if (!asc) {
                result = result * -1;
            }
        }
        return result;
    }
}
