/*
 * Creates or reuses a Backstack for an Activity and hooks lifecycle callbacks onto it. onCreate
 * must run first: it takes the backstack retained in a NonConfigurationHolder when one is passed,
 * otherwise builds a new one seeded with the fallback history, then installs listener.
 * getBackstack throws until a backstack exists, and attachTo calls it first, so attachTo before
 * onCreate fails with IllegalStateException before any callbacks are registered.
 */
package app.backstack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BackstackDelegate {

	public Backstack _backstack;
	/**
	 * Must be set before onCreate to take effect; onCreate hands it to the backstack, null
	 * included.
	 */
	public StateChangeListener listener = null;

	public final Backstack getBackstack() {
		if (_backstack == null) {
			throw new IllegalStateException("This method can only be called after calling `onCreate()`");
		} else
			return _backstack;
	}

	public final void attachTo(Activity activity) {
		if (activity == null) {
			throw new NullPointerException("Activity is null");
		} else {
			// The result is unused; the call only enforces that onCreate has already run.
			Backstack backstack = getBackstack();
			Application application = activity.getApplication();
			// Callbacks go on the Application, which reports lifecycle events for every activity,
			// so the delegate and target activity are passed along with it.
			application.registerActivityLifecycleCallbacks(new DelegateLifecycleCallbacks(this, activity, application));
		}
	}

	/**
	 * nonConfigurationInstance must be null or a NonConfigurationHolder. A backstack retained
	 * there is reused as is.
	 */
	public final void onCreate(Bundle savedInstanceState, Object nonConfigurationInstance, KeyList fallbackHistory) {
	if (nonConfigurationInstance != null && !(nonConfigurationInstance instanceof NonConfigurationHolder)) {
		throw new IllegalArgumentException("The provided non configuration instance must be of type BackstackDelegate.NonConfigurationInstance!");
	} else {
		NonConfigurationHolder holder = (NonConfigurationHolder) nonConfigurationInstance;
		if (holder != null) {
			_backstack = holder.backstack;
		}

		// Also taken when a holder was passed but held a null backstack, so a new one is built
		// then too.
		if (_backstack == null) {
			Backstack backstack = new Backstack();
			_backstack = backstack;
			backstack.core = new BackstackCore(fallbackHistory);
		}

		// Runs on every path, last; the listener may be null.
		_backstack.setStateChangeListener(listener);
	}
}
}
