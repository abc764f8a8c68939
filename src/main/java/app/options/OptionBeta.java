package app.options;

import app.launch.AppUtils;
public final class OptionBeta extends AppUtils {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionBeta INSTANCE = new OptionBeta();
}
