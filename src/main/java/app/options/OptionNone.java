package app.options;

import app.ui.ScreenState;
public final class OptionNone extends ScreenState {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionNone INSTANCE = new OptionNone();
}
