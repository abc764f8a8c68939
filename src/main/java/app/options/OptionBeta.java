package app.options;

import app.ui.ScreenState;
public final class OptionBeta extends ScreenState {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionBeta INSTANCE = new OptionBeta();
}
