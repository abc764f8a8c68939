package app.options;

import app.ui.ScreenState;
public final class OptionEpsilon extends ScreenState {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionEpsilon INSTANCE = new OptionEpsilon();
}
