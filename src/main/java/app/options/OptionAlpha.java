package app.options;

import app.account4.FragmentInjector;

public final class OptionAlpha extends FragmentInjector {
	/**
	 * Shared instance; adds no state beyond what FragmentInjector holds.
	 */
	public static final OptionAlpha INSTANCE = new OptionAlpha();
}
