package com.pelnenex.data.shared.client;

import java.io.Serializable;
import java.util.Date;

/**
 * Month is 1-12 and year is the full year; the constructor does not validate them. internalDate is
 * a lazily built cache, transient so it is rebuilt after deserialization.
 */
public class PelnenexDate implements Serializable, Comparable<PelnenexDate> {

    private int year;
    private int month;
    private int day;
    private transient Date internalDate;

    public PelnenexDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Digits 0-1 give the day, 2-3 the month, and the rest the year. Example: "05032021" gives
     * 2021-03-05. Non-digits throw NumberFormatException.
     */
    public static PelnenexDate makeDate(String ddmmyyyy) {
        int day = Integer.parseInt(ddmmyyyy.substring(0, 2));
        int month = Integer.parseInt(ddmmyyyy.substring(2, 4));
        int year = Integer.parseInt(ddmmyyyy.substring(4));

        return new PelnenexDate(year, month, day);
    }

    public static PelnenexDate today() {
        return DateUtils.getPelnenexDate(new Date());
    }

    /**
     * @return a copy of the current date.
     */
    public final PelnenexDate copy() {
        return new PelnenexDate(getYear(), getMonth(), getDay());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PelnenexDate)) return false;

        final PelnenexDate pelnenexDate = (PelnenexDate) o;

        if (getDay() != pelnenexDate.getDay()) return false;
        if (getMonth() != pelnenexDate.getMonth()) return false;
        if (getYear() != pelnenexDate.getYear()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getDay();
        result = 31 * result + getMonth();
        result = 31 * result + getYear();
        return result;
    }

    /**
     * Checks if current date is in between startDate and endDate
     *
     * @param startDate start of the interval
     * @param endDate end of the interval
     * @param inclusive current date is inclusive
     * @return true if the date is between start and end
     */
    public boolean isBetween(PelnenexDate startDate, PelnenexDate endDate, boolean inclusive) {
        if(startDate == null || endDate == null) return false;
        // Inclusive only adds the two endpoints; otherwise start must come before end for any date
        // to match.
        if(inclusive && (this.equals(startDate) || this.equals(endDate))) return true;
        return this.compareTo(startDate) > 0 && this.compareTo(endDate) < 0;
    }

    public boolean isValid() {
        // Valid when not after the last day of its own month; the 23:59:59 time is dropped when
        // converting back.
        return compareTo(DateUtils.getPelnenexDate(DateUtils.lastDayOfMonth(month -  DateUtils.MAGIC_MONTH, year - DateUtils.MAGIC_YEAR))) <= 0;
    }

    @Override
    public String toString() {
        return "PelnenexDate{" + "year=" + year + ", month=" + month + ", day=" + day + '}';
    }

    @Override
    public int compareTo(PelnenexDate pelnenexDate) {
        if (pelnenexDate == null) {
            throw new NullPointerException("Cannot compare with null object");
        }
        // Also fills the argument's cache. This stays consistent only because the fields never
        // change after construction.
        if (internalDate == null) {
            internalDate = DateUtils.getDate(this);
        }
        if (pelnenexDate.internalDate == null) {
            pelnenexDate.internalDate = DateUtils.getDate(pelnenexDate);
        }
        return internalDate.compareTo(pelnenexDate.internalDate);
    }

    /**
     * Returns the day of the month represented by this object.
     */
    public int getDay() {
        return day;
    }

    /**
     * Returns the month represented by this object.
     */
    public int getMonth() {
        return month;
    }

    /**
     * Returns the year represented by this object.
     */
    public int getYear() {
        return year;
    }
}
