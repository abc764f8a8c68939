/*
 * Creates GetAccountForecastInfo in two steps: a no-argument constructor, then three field writes
 * through the static setters of GetAccountForecastInfo_MembersInjector. The factory holds its own
 * providers for the upcoming-transaction manager, the user repository and the account finder, and
 * resolves each once per get. Because the dependencies go into fields rather than constructor
 * parameters, the object is ready only once get returns.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.NullableAccountFinder;

import app.di.Provider2;

import dagger.internal.Factory;

import user.UserRepository;

import app.forecast4.UpcomingTransactionManager;

public final class GetAccountForecastInfo_Factory implements Factory<GetAccountForecastInfo> {
  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<NullableAccountFinder> getAccountByIdProvider;

  public GetAccountForecastInfo_Factory(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  @Override
  public GetAccountForecastInfo get() {
    // At this point the factory has not yet set the three dependency fields. All three writes
    // below must run before the instance leaves get.
    GetAccountForecastInfo instance = newInstance();
    GetAccountForecastInfo_MembersInjector.injectUpcomingTransactionManager(instance, upcomingTransactionManagerProvider.get());
    GetAccountForecastInfo_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    GetAccountForecastInfo_MembersInjector.injectGetAccountById(instance, getAccountByIdProvider.get());
    return instance;
  }

  public static GetAccountForecastInfo_Factory create(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    return new GetAccountForecastInfo_Factory(upcomingTransactionManagerProvider, userRepositoryInterfaceProvider, getAccountByIdProvider);
  }

  /**
   * Returns an instance whose dependency fields this factory has not set. Callers using it
   * directly must apply the setters or a members injector themselves.
   */
  public static GetAccountForecastInfo newInstance() {
    return new GetAccountForecastInfo();
  }
}
