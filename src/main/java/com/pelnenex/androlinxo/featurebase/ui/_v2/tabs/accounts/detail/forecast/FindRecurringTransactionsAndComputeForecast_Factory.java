/*
 * Assembles FindRecurringTransactionsAndComputeForecast from four collaborators: an
 * UpcomingTransactionManager, a UserRepository, a BankAccountForecastFactory and a
 * NullableAccountFinder. The factory holds one provider per collaborator, each set once at
 * construction. get() resolves all four and passes them to newInstance(), which calls the
 * constructor. Nothing is cached here, so each get() yields a new object.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.forecast3.BankAccountForecastFactory;

import app.forecast4.UpcomingTransactionManager;

import account.NullableAccountFinder;

import user.UserRepository;

public final class FindRecurringTransactionsAndComputeForecast_Factory implements ScopedFactory<FindRecurringTransactionsAndComputeForecast> {
  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  /**
   * Receives the provider that create() calls userRepositoryProvider; both names refer to the same
   * provider.
   */
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<BankAccountForecastFactory> computeForecastProvider;

  private final Provider2<NullableAccountFinder> getAccountByIdProvider;

  public FindRecurringTransactionsAndComputeForecast_Factory(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<BankAccountForecastFactory> computeForecastProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.computeForecastProvider = computeForecastProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  @Override
  public FindRecurringTransactionsAndComputeForecast get() {
    // Providers are resolved left to right in constructor order. Because the four types all
    // differ, a misordered argument list would fail to compile rather than wire the object wrongly
    // without notice.
    return newInstance(upcomingTransactionManagerProvider.get(), userRepositoryInterfaceProvider.get(), computeForecastProvider.get(), getAccountByIdProvider.get());
  }

  public static FindRecurringTransactionsAndComputeForecast_Factory create(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryProvider,
      Provider2<BankAccountForecastFactory> computeForecastProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    return new FindRecurringTransactionsAndComputeForecast_Factory(upcomingTransactionManagerProvider, userRepositoryProvider, computeForecastProvider, getAccountByIdProvider);
  }

  /**
   * This parameter order fixes the order get() must use: manager, repository, forecast factory,
   * then account finder.
   */
  public static FindRecurringTransactionsAndComputeForecast newInstance(
      UpcomingTransactionManager upcomingTransactionManager, UserRepository userRepository,
      BankAccountForecastFactory computeForecast, NullableAccountFinder getAccountById) {
    return new FindRecurringTransactionsAndComputeForecast(upcomingTransactionManager, userRepository, computeForecast, getAccountById);
  }
}
