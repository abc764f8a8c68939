package app.options;

import app.state.ActivationEmailState;

public final class OptionGamma extends ActivationEmailState {
	/**
	 * Shared instance; adds no state beyond what FragmentInjector holds.
	 */
	public static final OptionGamma INSTANCE = new OptionGamma();
}
