package app.options;

import app.state.ActivationEmailState;

public final class OptionZeta extends ActivationEmailState {
	/**
	 * Shared instance; adds no state beyond what FragmentInjector holds.
	 */
	public static final OptionZeta INSTANCE = new OptionZeta();
}
