package app.options;

import app.launch.AppUtils;
public final class OptionEta extends AppUtils {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionEta INSTANCE = new OptionEta();
}
