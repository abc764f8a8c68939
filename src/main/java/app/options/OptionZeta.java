package app.options;

import app.account4.FragmentInjector;

public final class OptionZeta extends FragmentInjector {
	/**
	 * Shared instance; adds no state beyond what FragmentInjector holds.
	 */
	public static final OptionZeta INSTANCE = new OptionZeta();
}
