/*
 * Final ActivationEmailState subtype without members, shared through its static INSTANCE.
 */
package app.options;

import app.state.ActivationEmailState;

public final class ActivationEmailFailed extends ActivationEmailState {
	public static final ActivationEmailFailed INSTANCE = new ActivationEmailFailed();
}
