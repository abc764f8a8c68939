/*
 * Lookup table filled when the class loads, mapping each UpdateEmailStatus ordinal to a branch
 * number: ALREADY_EXISTS 1, INVALID_NEW_EMAIL 2, INVALID_PASSWORD 3, UNVERIFIED 4, SUCCESS 5, any
 * other constant 0. A constant absent from the loaded enum raises NoSuchFieldError, which is
 * caught so that its slot stays 0.
 */
package app.email;

import com.pelnenex.gwt.rpc.client.user.UpdateEmailStatus;

public abstract class EmailUpdateSwitch {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[UpdateEmailStatus.values().length];
        try {
            mapping[UpdateEmailStatus.ALREADY_EXISTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateEmailStatus.INVALID_NEW_EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateEmailStatus.INVALID_PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateEmailStatus.UNVERIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateEmailStatus.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
