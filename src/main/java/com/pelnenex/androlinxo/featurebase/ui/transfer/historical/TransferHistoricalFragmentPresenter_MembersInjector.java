/*
 * Fills the session and getPayments fields of a TransferHistoricalFragmentPresenter. The
 * constructor keeps one provider per field, and injectMembers reads each provider once per call,
 * casts the value to the field's type and writes it through the matching static setter.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical;

import com.pelnenex.androlinxo.featurebase.Session;

import dagger.MembersInjector;

import app.payment.TryMarker;

public final class TransferHistoricalFragmentPresenter_MembersInjector implements MembersInjector<TransferHistoricalFragmentPresenter> {
  private final app.di.Provider2 sessionProvider;

  private final app.di.Provider2 getPaymentsProvider;

  public TransferHistoricalFragmentPresenter_MembersInjector(app.di.Provider2 sessionProvider,
      app.di.Provider2 getPaymentsProvider) {
    this.sessionProvider = sessionProvider;
    this.getPaymentsProvider = getPaymentsProvider;
  }

  public static MembersInjector<TransferHistoricalFragmentPresenter> create(
      app.di.Provider2 sessionProvider,
      app.di.Provider2 getPaymentsProvider) {
    return new TransferHistoricalFragmentPresenter_MembersInjector(sessionProvider, getPaymentsProvider);
  }

  /**
   * Each static setter writes one field with no null check and needs no provider.
   */
  public static void injectGetPayments(TransferHistoricalFragmentPresenter instance,
      TryMarker getPayments) {
    instance.getPayments = getPayments;
  }

  public static void injectSession(TransferHistoricalFragmentPresenter instance, Session session) {
    instance.session = session;
  }

  @Override
  public void injectMembers(TransferHistoricalFragmentPresenter instance) {
    // Session is set before getPayments, so if the second cast throws, the presenter already holds
    // the new session but keeps its previous getPayments.
    injectSession(instance, (Session) sessionProvider.get());
    injectGetPayments(instance, (TryMarker) getPaymentsProvider.get());
  }
}
