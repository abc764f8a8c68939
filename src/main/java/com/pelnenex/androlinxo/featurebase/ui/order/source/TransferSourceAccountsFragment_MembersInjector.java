/*
 * Fills the three dependency fields of a TransferSourceAccountsFragment. The constructor stores
 * one javax.inject Provider per dependency. Later, injectMembers asks each provider for a value
 * and hands it to a static setter, which assigns the fragment's field directly. The static setters
 * can also be called on their own to set one field, and create is a factory equivalent to the
 * constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source;

import dagger.MembersInjector;

import javax.inject.Provider;

import account.SyncStatusChecker;

import app.braze.Navigator;

import observers.Observer;

public final class TransferSourceAccountsFragment_MembersInjector implements MembersInjector<TransferSourceAccountsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SyncStatusChecker> hasBankConnectionRunningProvider;

  /**
   * Supplies the Observer that is written to the fragment field named prefRepository, so renaming
   * that field means changing this class too.
   */
  private final Provider<Observer> prefRepositoryProvider;

  public TransferSourceAccountsFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider<Observer> prefRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
  }

  public static MembersInjector<TransferSourceAccountsFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider<Observer> prefRepositoryProvider) {
    return new TransferSourceAccountsFragment_MembersInjector(navigatorProvider, hasBankConnectionRunningProvider, prefRepositoryProvider);
  }

  @Override
  public void injectMembers(TransferSourceAccountsFragment instance) {
    // Each get call happens when injectMembers runs, not when the injector is built. A provider
    // bound without a scope may therefore yield a fresh object for every fragment injected.
    injectNavigator(instance, navigatorProvider.get());
    injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    injectPrefRepository(instance, prefRepositoryProvider.get());
  }

  public static void injectNavigator(TransferSourceAccountsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectHasBankConnectionRunning(TransferSourceAccountsFragment instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }

  public static void injectPrefRepository(TransferSourceAccountsFragment instance,
      Observer prefRepository) {
    instance.prefRepository = prefRepository;
  }
}
