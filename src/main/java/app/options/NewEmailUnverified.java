/*
 * Member-less final ScreenState case, used through its static INSTANCE.
 */
package app.options;

import app.ui.ScreenState;
public final class NewEmailUnverified extends ScreenState {
	public static final NewEmailUnverified INSTANCE = new NewEmailUnverified();
}
