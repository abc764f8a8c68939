/*
 * Fills the tracker and session fields of a FingerprintFragmentPresenter from two providers held
 * since construction. Each injectMembers call reads both providers once, casts the values and
 * stores them through the static setters.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint;

import com.pelnenex.androlinxo.featurebase.Session;

import dagger.MembersInjector;

import tracking.Tracker2;

public final class FingerprintFragmentPresenter_MembersInjector implements MembersInjector<FingerprintFragmentPresenter> {
  private final app.di.Provider2 trackerProvider;

  private final app.di.Provider2 sessionProvider;

  public FingerprintFragmentPresenter_MembersInjector(app.di.Provider2 trackerProvider,
      app.di.Provider2 sessionProvider) {
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<FingerprintFragmentPresenter> create(
      app.di.Provider2 trackerProvider, app.di.Provider2 sessionProvider) {
    return new FingerprintFragmentPresenter_MembersInjector(trackerProvider, sessionProvider);
  }

  public static void injectSession(FingerprintFragmentPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectTracker(FingerprintFragmentPresenter instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(FingerprintFragmentPresenter instance) {
    // The tracker is injected before the session, though the setters are declared the other way
    // round. If the Session cast throws, tracker is already set and session is unchanged.
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectSession(instance, (Session) sessionProvider.get());
  }
}
