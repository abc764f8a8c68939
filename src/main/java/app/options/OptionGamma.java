package app.options;

import app.account4.FragmentInjector;

public final class OptionGamma extends FragmentInjector {
	/**
	 * Shared instance; adds no state beyond what FragmentInjector holds.
	 */
	public static final OptionGamma INSTANCE = new OptionGamma();
}
