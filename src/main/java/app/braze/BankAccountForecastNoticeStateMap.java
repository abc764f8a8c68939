/*
 * Maps each BankAccountForecastNoticeState ordinal to a case number, from 1 for UnSynchronized to
 * 6 for Undefined, so switches can branch on those numbers. Each entry is filled in a try that
 * ignores NoSuchFieldError, so a constant missing at run time keeps the value 0. The table is
 * assigned to the public field only once it is complete.
 */
package app.braze;

import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState;

public abstract class BankAccountForecastNoticeStateMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BankAccountForecastNoticeState.values().length];
        try {
            mapping[BankAccountForecastNoticeState.UnSynchronized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BankAccountForecastNoticeState.Sun.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BankAccountForecastNoticeState.Clouds.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BankAccountForecastNoticeState.Storm.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BankAccountForecastNoticeState.Tornado.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BankAccountForecastNoticeState.Undefined.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
