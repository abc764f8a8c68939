/*
 * Creates RefreshUpcomingTransaction from an UpcomingTransactionCache and a user repository, each
 * taken from its stored provider when get runs. Construction is the whole job: there is no member
 * injection, and each call returns a new object.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.forecast4.UpcomingTransactionCache;

import user.UserRepository;

public final class RefreshUpcomingTransaction_Factory implements ScopedFactory<RefreshUpcomingTransaction> {
  private final Provider2<UpcomingTransactionCache> upcomingTransactionRepositoryProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  public RefreshUpcomingTransaction_Factory(
      Provider2<UpcomingTransactionCache> upcomingTransactionRepositoryProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    this.upcomingTransactionRepositoryProvider = upcomingTransactionRepositoryProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
  }

  @Override
  public RefreshUpcomingTransaction get() {
    return newInstance(upcomingTransactionRepositoryProvider.get(), userRepositoryInterfaceProvider.get());
  }

  public static RefreshUpcomingTransaction_Factory create(
      Provider2<UpcomingTransactionCache> upcomingTransactionRepositoryProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    return new RefreshUpcomingTransaction_Factory(upcomingTransactionRepositoryProvider, userRepositoryInterfaceProvider);
  }

  /**
   * Parameter named upcomingTransactionRepository but typed UpcomingTransactionCache. Callers that
   * already hold both dependencies can build the use case here without providers.
   */
  public static RefreshUpcomingTransaction newInstance(
      UpcomingTransactionCache upcomingTransactionRepository,
      UserRepository userRepositoryInterface) {
    return new RefreshUpcomingTransaction(upcomingTransactionRepository, userRepositoryInterface);
  }
}
