/*
 * Maps each IntervalUnit constant's ordinal to a case number, once to 1 through year to 5, for
 * switches over that enum. Each entry has its own NoSuchFieldError catch, so a constant absent at
 * run time leaves its slot at 0 while the other entries still load.
 */
package app.braze;

import com.pelnenex.data.shared.client.upcoming.IntervalUnit;

public abstract class AlertsFragment  {

    public static final int[] $SwitchMap$com$pelnenex$data$shared$client$upcoming$IntervalUnit = new int[IntervalUnit.values().length];

    static {
        try {
            $SwitchMap$com$pelnenex$data$shared$client$upcoming$IntervalUnit[IntervalUnit.once.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelnenex$data$shared$client$upcoming$IntervalUnit[IntervalUnit.day.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelnenex$data$shared$client$upcoming$IntervalUnit[IntervalUnit.week.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelnenex$data$shared$client$upcoming$IntervalUnit[IntervalUnit.month.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelnenex$data$shared$client$upcoming$IntervalUnit[IntervalUnit.year.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }

}
