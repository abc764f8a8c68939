/*
 * Builds three ordinal-to-case tables at class load for switches: SignUpStatus (Success 1,
 * EmailAlreadyExistFailure 2), AuthStatus (Inactive 1, Success 2) and ResultStatus (SUCCESS 1).
 * Other constants read 0, and a constant missing at run time only leaves its slot at 0 because
 * each NoSuchFieldError is caught.
 */
package app.signup;

import app.result.ResultStatus;

import com.pelnenex.data.shared.client.auth.AuthStatus;
import com.pelnenex.gwt.rpc.client.auth.signup.SignUpStatus;

public abstract class SignUpEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] signUpMapping = new int[SignUpStatus.values().length];
        try {
            signUpMapping[SignUpStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            signUpMapping[SignUpStatus.EmailAlreadyExistFailure.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = signUpMapping;
        // This AuthStatus table is separate from the one in AuthEnumMappings and numbers
        // differently: Success is 2 here, while there 2 is IdentifierAlreadyInUse. Each table fits
        // only its own switch.
        int[] authMapping = new int[AuthStatus.values().length];
        try {
            authMapping[AuthStatus.Inactive.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            authMapping[AuthStatus.Success.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = authMapping;
        int[] resultMapping = new int[ResultStatus.values().length];
        try {
            resultMapping[ResultStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = resultMapping;
    }
}
