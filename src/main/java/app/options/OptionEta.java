package app.options;

import app.ui.ScreenState;
public final class OptionEta extends ScreenState {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionEta INSTANCE = new OptionEta();
}
