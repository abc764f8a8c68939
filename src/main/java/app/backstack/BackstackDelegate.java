package app.backstack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

import app.launch.AttemptMapper;
import app.launch.ConnectionMapper;
import app.launch.KeyFilter;
import app.state.BackstackState;

public class BackstackDelegate {

	public final KeyFilter keyFilter = new KeyFilter(0, 0);
	public final AttemptMapper keyParceler = new AttemptMapper();
	public final ConnectionMapper clearStrategy = new ConnectionMapper();
	public final LinkedList listeners = new LinkedList();
	public Backstack _backstack;
	public StateChangeListener listener = null;

	/**
	 * Throws until onCreate has assigned the backstack.
	 */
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
			// Called only to enforce that onCreate ran first; the result is not used.
			Backstack backstack = getBackstack();
			Application application = activity.getApplication();
			application.registerActivityLifecycleCallbacks(new DelegateLifecycleCallbacks(this, activity, application));
		}
	}

	/**
	 * nonConfigurationInstance must be null or a NonConfigurationHolder. A backstack retained
	 * there is reused as is, so setup and bundle restore are skipped for it.
	 */
	public final void onCreate(Bundle savedInstanceState, Object nonConfigurationInstance, KeyList fallbackHistory) {
	if (nonConfigurationInstance != null && !(nonConfigurationInstance instanceof NonConfigurationHolder)) {
		throw new IllegalArgumentException("The provided non configuration instance must be of type BackstackDelegate.NonConfigurationInstance!");
	} else {
		NonConfigurationHolder holder = (NonConfigurationHolder) nonConfigurationInstance;
		if (holder != null) {
			_backstack = holder.backstack;
		}

		if (_backstack == null) {
			Backstack backstack = new Backstack();
			_backstack = backstack;
			BackstackCore core = backstack.core;
			if (core != null) {
				throw new IllegalStateException("Custom key filter should be set before calling `setup()`");
			}
			if (keyFilter == null) {
				throw new IllegalArgumentException("The key filter cannot be null!");
			}
			// Filter, parceler and clear strategy are set before the core is created, because the
			// core fixes the setup.
			backstack.keyFilter = keyFilter;
			if (core != null) {
				throw new IllegalStateException("Custom key parceler should be set before calling `setup()`");
			}
			if (keyParceler == null) {
				throw new IllegalArgumentException("The key parceler cannot be null!");
			}
			backstack.keyParceler = keyParceler;
			if (core != null) {
				throw new IllegalStateException("Custom state clear strategy should be set before calling `setup()`");
			}
			if (clearStrategy == null) {
				throw new IllegalArgumentException("The state clear strategy cannot be null!");
			}
			backstack.stateClearStrategy = clearStrategy;
			// fallbackHistory is used only when a new backstack is built.
			BackstackCore newCore = new BackstackCore(fallbackHistory);
			backstack.core = newCore;
			StateChangeCompletionListener completionListener = backstack.completionListener;
			if (completionListener == null) {
				throw new IllegalArgumentException("Null completion listener cannot be added!");
			}
			newCore.checkState();
			// The backstack's own completion listener is registered first and must not be null.
			newCore.completionListeners.add(completionListener);

			// Queued listeners follow in insertion order; a null entry throws and leaves the
			// remaining listeners unregistered.
			for (StateChangeCompletionListener it : (LinkedList<StateChangeCompletionListener>) listeners) {
				Backstack current = _backstack;
				current.checkSetup("A backstack must be set up before a state change completion listener is added to it.");
				if (it == null) {
					throw new IllegalArgumentException("StateChangeCompletionListener cannot be null!");
				}
				BackstackCore currentCore = current.core;
				currentCore.checkState();
				currentCore.completionListeners.add(it);
			}

			// History is restored from "simplestack.HISTORY" only for a newly built backstack.
			if (savedInstanceState != null) {
				_backstack.restore((BackstackState) savedInstanceState.getParcelable("simplestack.HISTORY"));
			}
		}

		// Runs on every path, last, after setup and restore; the listener may be null.
		_backstack.setStateChangeListener(listener);
	}
}
}
