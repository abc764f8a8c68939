/*
 * ActivationEmailState subtype with no state, exposed as static INSTANCE.
 */
package app.options;

import app.state.ActivationEmailState;

public final class ActivationEmailSent extends ActivationEmailState {
	public static final ActivationEmailSent INSTANCE = new ActivationEmailSent();
}
