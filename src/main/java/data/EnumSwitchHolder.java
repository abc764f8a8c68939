/*
 * Lookup table for a switch on PatternStatus, sized to the enum's constant count. Only index 3 may
 * be set, and all others stay 0.
 */
package data;

public abstract class EnumSwitchHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Switch table: PatternStatus.PATTERN_ACCEPTED (ordinal 3) maps to case 1.
        int[] mapping = new int[PatternStatus.values().length];
        try {
            PatternStatus status = PatternStatus.PATTERN_ACCEPTED;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
