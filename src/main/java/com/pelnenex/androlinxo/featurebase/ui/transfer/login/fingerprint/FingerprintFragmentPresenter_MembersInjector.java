package com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint;

import com.pelnenex.androlinxo.featurebase.Session;

import dagger.MembersInjector;

import tracking.Tracker2;

/**
 * Both static setters assign fields directly, so tracker and session must not be private in the
 * presenter.
 */
public final class FingerprintFragmentPresenter_MembersInjector implements MembersInjector<FingerprintFragmentPresenter> {
  private final ri.do_ trackerProvider;

  private final ri.do_ sessionProvider;

  public FingerprintFragmentPresenter_MembersInjector(ri.do_ trackerProvider,
      ri.do_ sessionProvider) {
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<FingerprintFragmentPresenter> create(
      ri.do_ trackerProvider, ri.do_ sessionProvider) {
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
    // Tracker is set before session. A throwing get() or a failed cast for the tracker leaves
    // session unassigned.
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectSession(instance, (Session) sessionProvider.get());
  }
}
