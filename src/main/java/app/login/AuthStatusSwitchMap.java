/*
 * Builds a table indexed by AuthStatus ordinal: Success maps to 1, Inactive to 2,
 * AskForTermsAndConditions to 3, and every other status to 0. Each store is guarded on its own, so
 * a NoSuchFieldError on one constant leaves the others set.
 */
package app.login;

import com.pelnenex.data.shared.client.auth.AuthStatus;

/**
 * Switch table mapping {@link AuthStatus} constants to case indices.
 */
public abstract class AuthStatusSwitchMap {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[AuthStatus.values().length];
		try {
			mapping[AuthStatus.Success.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[AuthStatus.Inactive.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[AuthStatus.AskForTermsAndConditions.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
