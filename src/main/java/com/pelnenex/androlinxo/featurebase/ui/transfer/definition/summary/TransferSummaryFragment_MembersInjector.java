/*
 * Dagger field injector for TransferSummaryFragment. create or the constructor store six Provider2
 * handles. injectMembers asks each provider for one value and hands it to a static setter that
 * writes the fragment's matching field. Nothing is fetched until injectMembers runs. Each run
 * calls every get() again, so whether two fragments share an object is decided by the providers.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary;

import account.GetAccounts;

import account.SyncStatusChecker;

import app.braze.Navigator;

import app.payment.ProcessMarker;

import app.userrepo.UnverifiedEmailReader;

import scheduling.Scheduler;

import dagger.MembersInjector;

public final class TransferSummaryFragment_MembersInjector implements MembersInjector<TransferSummaryFragment> {
  /**
   * Supplies a ProcessMarker, which is written to the paymentAccessCheckRequesterInterface field;
   * field names here follow the fragment, not the types.
   */
  private final app.di.Provider2<ProcessMarker> paymentAccessCheckRequesterInterfaceProvider;

  /**
   * The presenter's own injector puts the same UnverifiedEmailReader type into the presenter's
   * getUnverifiedUserEmail field, and the two fields are filled independently.
   */
  private final app.di.Provider2<UnverifiedEmailReader> getUnverifiedUserEmailProvider;

  private final app.di.Provider2<GetAccounts> getBankAccountsProvider;

  private final app.di.Provider2<Scheduler> schedulerProvider;

  private final app.di.Provider2<Navigator> navigatorProvider;

  private final app.di.Provider2<SyncStatusChecker> hasBankConnectionRunningProvider;

  public TransferSummaryFragment_MembersInjector(
      app.di.Provider2<ProcessMarker> paymentAccessCheckRequesterInterfaceProvider,
      app.di.Provider2<UnverifiedEmailReader> getUnverifiedUserEmailProvider,
      app.di.Provider2<GetAccounts> getBankAccountsProvider, app.di.Provider2<Scheduler> schedulerProvider,
      app.di.Provider2<Navigator> navigatorProvider,
      app.di.Provider2<SyncStatusChecker> hasBankConnectionRunningProvider) {
    this.paymentAccessCheckRequesterInterfaceProvider = paymentAccessCheckRequesterInterfaceProvider;
    this.getUnverifiedUserEmailProvider = getUnverifiedUserEmailProvider;
    this.getBankAccountsProvider = getBankAccountsProvider;
    this.schedulerProvider = schedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
  }

  public static MembersInjector<TransferSummaryFragment> create(
      app.di.Provider2<ProcessMarker> paymentAccessCheckRequesterInterfaceProvider,
      app.di.Provider2<UnverifiedEmailReader> getUnverifiedUserEmailProvider,
      app.di.Provider2<GetAccounts> getBankAccountsProvider, app.di.Provider2<Scheduler> schedulerProvider,
      app.di.Provider2<Navigator> navigatorProvider,
      app.di.Provider2<SyncStatusChecker> hasBankConnectionRunningProvider) {
    return new TransferSummaryFragment_MembersInjector(paymentAccessCheckRequesterInterfaceProvider, getUnverifiedUserEmailProvider, getBankAccountsProvider, schedulerProvider, navigatorProvider, hasBankConnectionRunningProvider);
  }

  @Override
  public void injectMembers(TransferSummaryFragment instance) {
    // Runs in the listed order. An exception from any provider leaves the fields after it unset,
    // while the earlier ones stay written.
    injectPaymentAccessCheckRequesterInterface(instance, paymentAccessCheckRequesterInterfaceProvider.get());
    injectGetUnverifiedUserEmail(instance, getUnverifiedUserEmailProvider.get());
    injectGetBankAccounts(instance, getBankAccountsProvider.get());
    // The scheduler and navigator are fetched like the rest, and none of the six values is checked
    // for null before it is assigned.
    injectScheduler(instance, schedulerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
  }

  /**
   * Static, so a single field can be set without building the injector; it does no check on either
   * argument.
   */
  public static void injectPaymentAccessCheckRequesterInterface(
      TransferSummaryFragment instance, ProcessMarker paymentAccessCheckRequesterInterface) {
    instance.paymentAccessCheckRequesterInterface = paymentAccessCheckRequesterInterface;
  }

  public static void injectGetUnverifiedUserEmail(TransferSummaryFragment instance,
      UnverifiedEmailReader getUnverifiedUserEmail) {
    instance.getUnverifiedUserEmail = getUnverifiedUserEmail;
  }

  public static void injectGetBankAccounts(TransferSummaryFragment instance,
      GetAccounts getBankAccounts) {
    instance.getBankAccounts = getBankAccounts;
  }

  public static void injectScheduler(TransferSummaryFragment instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectNavigator(TransferSummaryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectHasBankConnectionRunning(TransferSummaryFragment instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }
}
