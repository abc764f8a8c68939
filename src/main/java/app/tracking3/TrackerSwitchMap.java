/*
 * Maps the tracker library's hit statuses to case numbers by ordinal, Success to 1 and Failed to
 * 2. Any other status, or one missing at run time, stays 0.
 */
package app.tracking3;

import com.atinternet.tracker.TrackerListener;

public abstract class TrackerSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] hitStatusMapping = new int[TrackerListener.HitStatus.values().length];
        try {
            hitStatusMapping[TrackerListener.HitStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hitStatusMapping[TrackerListener.HitStatus.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = hitStatusMapping;
    }
}
