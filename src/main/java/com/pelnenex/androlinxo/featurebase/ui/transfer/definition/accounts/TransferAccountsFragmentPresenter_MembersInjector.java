/*
 * Fills the five dependency fields of a TransferAccountsFragmentPresenter for Dagger field
 * injection. create and the constructor only store five Provider2 handles, and nothing is fetched
 * until injectMembers runs. injectMembers then calls get() once per provider in a fixed order and
 * passes each result to a matching static setter. The setters write straight into the presenter's
 * fields, so those fields must stay reachable from this package. A setter can also be called on
 * its own to set a single field.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts;

import account.GetBankConnection;

import app.factory.PaymentsRepositoryInterface;

import app.payment.NewPaymentsHolder;

import com.pelnenex.androlinxo.featurebase.Session;

import tracking.Tracker2;

import dagger.MembersInjector;

public final class TransferAccountsFragmentPresenter_MembersInjector implements MembersInjector<TransferAccountsFragmentPresenter> {
  private final app.di.Provider2<Session> sessionProvider;

  private final app.di.Provider2<PaymentsRepositoryInterface> paymentRepositoryProvider;

  private final app.di.Provider2<Tracker2> trackerProvider;

  private final app.di.Provider2<GetBankConnection> getBankConnectionProvider;

  private final app.di.Provider2<NewPaymentsHolder> getNewTransferPaymentProvider;

  /**
   * Keeps the providers without calling them, so building the injector fetches no dependency and
   * cannot fail on one.
   */
  public TransferAccountsFragmentPresenter_MembersInjector(
      app.di.Provider2<Session> sessionProvider, app.di.Provider2<PaymentsRepositoryInterface> paymentRepositoryProvider,
      app.di.Provider2<Tracker2> trackerProvider,
      app.di.Provider2<GetBankConnection> getBankConnectionProvider,
      app.di.Provider2<NewPaymentsHolder> getNewTransferPaymentProvider) {
    this.sessionProvider = sessionProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.getBankConnectionProvider = getBankConnectionProvider;
    this.getNewTransferPaymentProvider = getNewTransferPaymentProvider;
  }

  public static MembersInjector<TransferAccountsFragmentPresenter> create(
      app.di.Provider2<Session> sessionProvider,
      app.di.Provider2<PaymentsRepositoryInterface> paymentRepositoryProvider, app.di.Provider2<Tracker2> trackerProvider,
      app.di.Provider2<GetBankConnection> getBankConnectionProvider,
      app.di.Provider2<NewPaymentsHolder> getNewTransferPaymentProvider) {
    // Does the same as calling the constructor, but returns the injector typed as the
    // MembersInjector interface.
    return new TransferAccountsFragmentPresenter_MembersInjector(sessionProvider, paymentRepositoryProvider, trackerProvider, getBankConnectionProvider, getNewTransferPaymentProvider);
  }

  @Override
  public void injectMembers(TransferAccountsFragmentPresenter instance) {
    // Every injectMembers call asks each provider again, so injecting two presenters calls each
    // get() twice, and whether they share one object is up to the provider. A null instance fails
    // with NullPointerException inside injectSession, after the session provider has already been
    // asked. Each line fetches and then assigns before the next one starts, so if a get() throws,
    // the fields before it are set and the ones after it stay unset.
    injectSession(instance, sessionProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectGetBankConnection(instance, getBankConnectionProvider.get());
    injectGetNewTransferPayment(instance, getNewTransferPaymentProvider.get());
  }

  public static void injectSession(TransferAccountsFragmentPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectPaymentRepository(TransferAccountsFragmentPresenter instance,
      PaymentsRepositoryInterface paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectTracker(TransferAccountsFragmentPresenter instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectGetBankConnection(TransferAccountsFragmentPresenter instance,
      GetBankConnection getBankConnection) {
    instance.getBankConnection = getBankConnection;
  }

  public static void injectGetNewTransferPayment(TransferAccountsFragmentPresenter instance,
      NewPaymentsHolder getNewTransferPayment) {
    instance.getNewTransferPayment = getNewTransferPayment;
  }
}
