/*
 * Fills the session field of a PinActivityPresenter for Dagger. The constructor or create stores a
 * Session provider. On each call, injectMembers asks that provider for a Session and hands it to
 * injectSession, which assigns it straight to the field.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin;

import com.pelnenex.androlinxo.featurebase.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActivityPresenter_MembersInjector implements MembersInjector<PinActivityPresenter> {
  private final Provider<Session> sessionProvider;

  public PinActivityPresenter_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PinActivityPresenter> create(Provider<Session> sessionProvider) {
    return new PinActivityPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(PinActivityPresenter instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static, so a caller that already holds a Session can set the field without going through a
   * provider.
   */
  public static void injectSession(PinActivityPresenter instance, Session session) {
    instance.session = session;
  }
}
