package app.session;

import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity;
import com.pelnenex.androlinxo.featurebase.Session;

import app.api.errors.ApiStartedEvent;
import app.launch.NoOpAction;

import org.greenrobot.eventbus.Subscribe;

import app.analytics.PinRepositoryInterface;
import tracking.Tracker2;

public class SplashEventListener {

	public Tracker2 prefs;
	public Session session;
	public SessionState state;
	public PinRepositoryInterface tracker;
	public NoOpAction navigator;
	public boolean loggedIn;

	/**
	 * The API start re-runs the API status check; state must be a SplashActivity or the cast
	 * throws.
	 */
	@Subscribe
	public void onEvent(ApiStartedEvent event) {
		((SplashActivity) state).checkApiStatus();
	}

}
