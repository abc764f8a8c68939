/*
 * Builds, once at class load, an int table sized by the TimePeriod constant count. The table pairs
 * enum slots with the codes 1 to 8, in slot order 3 through 7 and then 0 through 2.
 */
package period;

public abstract class TimePeriodWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Every slot starts at 0, and any slot that is not filled stays 0. TimePeriod needs at
        // least eight constants, because a write past the end throws and is not caught.
        int[] is = new int[TimePeriod.values().length];
        // Only NoSuchFieldError is caught, so a missing enum constant skips that one assignment
        // instead of failing class initialisation.
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TimePeriod entry = TimePeriod.ONE_WEEK;
            is[2] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
