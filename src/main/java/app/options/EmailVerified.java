/*
 * Subclasses ScreenState with no added members and exposes one shared instance as INSTANCE.
 */
package app.options;

import app.ui.ScreenState;
public final class EmailVerified extends ScreenState {
	public static final EmailVerified INSTANCE = new EmailVerified();
}
