/*
 * Builds, once at class load, a lookup from each AuthStatus ordinal to a small case number for a
 * switch. The numbers are Inactive 1, IdentifierAlreadyInUse 2, DeviceAlreadyInUse 3, Blocked 4,
 * InvalidCredentials 5 and CredentialsRequired 6; any other status reads 0.
 */
package app.auth;

import com.pelnenex.data.shared.client.auth.AuthStatus;

public abstract class AuthEnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length so every ordinal is a valid index.
        int[] statusMapping = new int[AuthStatus.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // only leaves its slot at 0 instead of failing class initialization.
        try {
            statusMapping[AuthStatus.Inactive.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[AuthStatus.IdentifierAlreadyInUse.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[AuthStatus.DeviceAlreadyInUse.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[AuthStatus.Blocked.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[AuthStatus.InvalidCredentials.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[AuthStatus.CredentialsRequired.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
