/*
 * Builds a lookup table sized to the number of PeriodFilter constants and fills positions 0
 * through 6 with the case numbers 1 through 7, so a switch can branch on these small numbers. Each
 * store sits in its own try that ignores NoSuchFieldError, so a missing enum field at run time
 * leaves that slot at 0 and class loading goes on.
 */
package account;

import period.PeriodFilter;

public abstract class PeriodFilterSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PeriodFilter.values().length];
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodFilter filter = PeriodFilter.ONE_WEEK;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
