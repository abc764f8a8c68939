package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.NullableAccountFinder;

import app.forecast3.BankAccountForecastFactory;

import ri.do_;

import app.di.if__2;

import user.UserRepository;

import app.forecast4.UpcomingTransactionManager;

/**
 * Supplies FindRecurringTransactionsAndComputeForecast through its four-argument constructor.
 * GetAccountForecastInfo shares two of these dependency types but is filled by field injection
 * instead.
 */
public final class FindRecurringTransactionsAndComputeForecast_Factory implements if__2<FindRecurringTransactionsAndComputeForecast> {
  private final do_<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final do_<UserRepository> userRepositoryInterfaceProvider;

  private final do_<BankAccountForecastFactory> computeForecastProvider;

  private final do_<NullableAccountFinder> getAccountByIdProvider;

  public FindRecurringTransactionsAndComputeForecast_Factory(
      do_<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      do_<UserRepository> userRepositoryInterfaceProvider,
      do_<BankAccountForecastFactory> computeForecastProvider,
      do_<NullableAccountFinder> getAccountByIdProvider) {
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.computeForecastProvider = computeForecastProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  @Override
  public FindRecurringTransactionsAndComputeForecast get() {
    // Providers are read in constructor order: upcoming transactions, user repository, forecast
    // factory, account finder. A new constructor parameter needs a field, an argument here and a
    // matching create parameter.
    return newInstance(upcomingTransactionManagerProvider.get(), userRepositoryInterfaceProvider.get(), computeForecastProvider.get(), getAccountByIdProvider.get());
  }

  public static FindRecurringTransactionsAndComputeForecast_Factory create(
      do_<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      do_<UserRepository> userRepositoryInterfaceProvider,
      do_<BankAccountForecastFactory> computeForecastProvider,
      do_<NullableAccountFinder> getAccountByIdProvider) {
    return new FindRecurringTransactionsAndComputeForecast_Factory(upcomingTransactionManagerProvider, userRepositoryInterfaceProvider, computeForecastProvider, getAccountByIdProvider);
  }

  public static FindRecurringTransactionsAndComputeForecast newInstance(
      UpcomingTransactionManager upcomingTransactionManager, UserRepository userRepositoryInterface,
      BankAccountForecastFactory computeForecast, NullableAccountFinder getAccountById) {
    return new FindRecurringTransactionsAndComputeForecast(upcomingTransactionManager, userRepositoryInterface, computeForecast, getAccountById);
  }
}
