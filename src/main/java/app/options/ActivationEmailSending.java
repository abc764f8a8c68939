/*
 * Member-less final ActivationEmailState case, reached through one shared INSTANCE.
 */
package app.options;

import app.state.ActivationEmailState;

public final class ActivationEmailSending extends ActivationEmailState {
	public static final ActivationEmailSending INSTANCE = new ActivationEmailSending();
}
