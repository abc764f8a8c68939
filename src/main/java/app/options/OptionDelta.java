package app.options;

import app.ui.ScreenState;
public final class OptionDelta extends ScreenState {
	/**
	 * Shared instance; the class declares no state of its own.
	 */
	public static final OptionDelta INSTANCE = new OptionDelta();
}
