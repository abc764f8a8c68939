package app.options;

import app.launch.AppUtils;
public final class OptionNone extends AppUtils {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionNone INSTANCE = new OptionNone();
}
