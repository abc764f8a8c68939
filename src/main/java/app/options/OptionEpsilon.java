package app.options;

import app.launch.AppUtils;
public final class OptionEpsilon extends AppUtils {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionEpsilon INSTANCE = new OptionEpsilon();
}
