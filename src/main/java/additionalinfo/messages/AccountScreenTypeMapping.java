/*
 * Builds, once at class load, a table from AccountScreenType ordinals to case numbers 1 to 7 for a
 * switch over that enum. Index 5 is never written, so it stays 0, which matches no case and goes
 * to the default branch.
 */
package additionalinfo.messages;

import screen.AccountScreenType;

/** Switch table for {@code when} expressions over {@link AccountScreenType}. */
public abstract class AccountScreenTypeMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values(), so an ordinal of the loaded enum is always a valid index. The
        // writes to indices 6 and 7 need at least eight constants.
        int[] mapping = new int[AccountScreenType.values().length];
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            AccountScreenType entry = AccountScreenType.ACCOUNTS_LIST;
            mapping[7] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
