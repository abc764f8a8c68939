/*
 * Function0 that runs one of four pin-login actions on its host fragment and returns Unit; the
 * action code fixed at construction picks which one.
 */
package app.login;

import app.backpress.LoginProcessNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of the pin login screen's logout-related actions, chosen by {@code action}.
 */
public final class LogoutAction implements Function0 {
	
	public final PinLoginFragment host;
	public final int action;
	
	public LogoutAction(PinLoginFragment host, int action) {
		this.action = action;
		this.host = host;
	}
	
	@Override
	public final Object invoke() {
		int actionType = action;
		PinLoginFragment pinLoginFragment = host;
		// Code 0 requests logout as a user action. Code 1 logs out directly through the view
		// model. Code 2 disables analytics and shows the login navigator's dialog. Any other code
		// requests logout for the case where no attempts remain.
		switch (actionType) {
			case 0:
				int defaultAuthenticators = PinLoginFragment.DEFAULT_AUTHENTICATORS;
				pinLoginFragment.getViewModel().requestLogout("LOGOUT_FROM_USER_ACTION");
				return Unit.INSTANCE;
			case 1:
				defaultAuthenticators = PinLoginFragment.DEFAULT_AUTHENTICATORS;
				pinLoginFragment.getViewModel().logout();
				return Unit.INSTANCE;
			case 2:
				defaultAuthenticators = PinLoginFragment.DEFAULT_AUTHENTICATORS;
				pinLoginFragment.setAnalyticsEnabled(false);
				((LoginProcessNavigator) pinLoginFragment.getFragmentStepActions().getNavigator()).showDialog();
				return Unit.INSTANCE;
			default:
				defaultAuthenticators = PinLoginFragment.DEFAULT_AUTHENTICATORS;
				pinLoginFragment.getClass();
				pinLoginFragment.getViewModel().requestLogout("LOGOUT_FROM_NO_MORE_ATTEMPT_CASE");
				return Unit.INSTANCE;
		}
	}
}
