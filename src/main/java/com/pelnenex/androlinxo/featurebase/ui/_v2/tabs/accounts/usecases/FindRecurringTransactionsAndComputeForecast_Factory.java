/*
 * Creates FindRecurringTransactionsAndComputeForecast objects from four collaborators: an
 * UpcomingTransactionManager, a UserRepository, a BankAccountForecastFactory and a
 * NullableAccountFinder. The factory stores one provider per collaborator. get resolves the four
 * in that order and builds a new use case on each call through newInstance, which also serves
 * callers that already hold the collaborators. GetAccountForecastInfo takes the same manager,
 * repository and finder through field writes, whereas this class receives them through its
 * constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.NullableAccountFinder;

import app.forecast3.BankAccountForecastFactory;

import app.di.Provider2;

import dagger.internal.Factory;

import user.UserRepository;

import app.forecast4.UpcomingTransactionManager;

public final class FindRecurringTransactionsAndComputeForecast_Factory implements Factory<FindRecurringTransactionsAndComputeForecast> {
  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  /**
   * computeForecastProvider supplies the BankAccountForecastFactory. The field name follows the
   * use case's constructor parameter, not the type.
   */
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
    // Each provider is asked once per call, so each use case receives whatever the providers hand
    // out at that moment.
    return newInstance(upcomingTransactionManagerProvider.get(), userRepositoryInterfaceProvider.get(), computeForecastProvider.get(), getAccountByIdProvider.get());
  }

  public static FindRecurringTransactionsAndComputeForecast_Factory create(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<BankAccountForecastFactory> computeForecastProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    return new FindRecurringTransactionsAndComputeForecast_Factory(upcomingTransactionManagerProvider, userRepositoryInterfaceProvider, computeForecastProvider, getAccountByIdProvider);
  }

  public static FindRecurringTransactionsAndComputeForecast newInstance(
      UpcomingTransactionManager upcomingTransactionManager, UserRepository userRepositoryInterface,
      BankAccountForecastFactory computeForecast, NullableAccountFinder getAccountById) {
    return new FindRecurringTransactionsAndComputeForecast(upcomingTransactionManager, userRepositoryInterface, computeForecast, getAccountById);
  }
}
