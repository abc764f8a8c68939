/*
 * Fills, at class load, a table that turns an ActionType ordinal into a case number from 1 to 14
 * for a switch over that enum. All fourteen indices from 0 to 13 get a distinct value, so the enum
 * needs at least fourteen constants or the static block fails.
 */
package additionalinfo.messages;

import screen.ActionType;

/** Switch table for {@code when} expressions over {@link ActionType}. */
public abstract class ActionTypeMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Every slot starts at 0, and a slot left at 0 would send its constant to the default
        // branch.
        int[] mapping = new int[ActionType.values().length];
        try {
            ActionType entry = ActionType.TE2;
            // Each try writes one slot. Catching NoSuchFieldError lets the class still load if the
            // referenced constant is missing from the enum at runtime.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            // For example, the constant at ordinal 12 maps to case 2.
            mapping[12] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[8] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[3] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[9] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[2] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[1] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType entry = ActionType.TE2;
            mapping[13] = 14;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
