package app.options;

import app.state.ActivationEmailState;

public final class OptionAlpha extends ActivationEmailState {
	/**
	 * Shared instance; adds no state beyond what FragmentInjector holds.
	 */
	public static final OptionAlpha INSTANCE = new OptionAlpha();
}
