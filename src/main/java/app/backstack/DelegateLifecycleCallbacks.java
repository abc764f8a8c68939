package app.backstack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps a backstack's changes off its activity while it is paused (no fragment transaction after
 * its state is saved) and lets go of the activity when it is destroyed.
 */
public class DelegateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	private final BackstackDelegate delegate;
	private final Activity activity;
	private final Application application;

	public DelegateLifecycleCallbacks(BackstackDelegate delegate, Activity activity, Application application) {
		this.delegate = delegate;
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onActivityResumed(Activity a) {
		if (a == activity) {
			delegate.getBackstack().core.setDetached(false);
		}
	}

	@Override
	public void onActivityPaused(Activity a) {
		if (a == activity) {
			delegate.getBackstack().core.setDetached(true);
		}
	}

	@Override
	public void onActivityDestroyed(Activity a) {
		if (a == activity) {
			delegate.getBackstack().setStateChangeListener(null);
			application.unregisterActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityCreated(Activity a, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity a) {
	}

	@Override
	public void onActivityStopped(Activity a) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity a, Bundle outState) {
	}
}
