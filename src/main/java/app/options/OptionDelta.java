package app.options;

import app.launch.AppUtils;
public final class OptionDelta extends AppUtils {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionDelta INSTANCE = new OptionDelta();
}
