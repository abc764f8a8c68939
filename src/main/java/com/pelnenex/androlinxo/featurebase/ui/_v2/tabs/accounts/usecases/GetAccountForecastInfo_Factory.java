package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.NullableAccountFinder;

import ri.do_;

import app.di.if__2;

import user.UserRepository;

import app.forecast4.UpcomingTransactionManager;

/**
 * GetAccountForecastInfo has a no-argument constructor, so its dependencies are set on its fields
 * after construction instead of being passed in.
 */
public final class GetAccountForecastInfo_Factory implements if__2<GetAccountForecastInfo> {
  private final do_<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final do_<UserRepository> userRepositoryInterfaceProvider;

  private final do_<NullableAccountFinder> getAccountByIdProvider;

  public GetAccountForecastInfo_Factory(
      do_<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      do_<UserRepository> userRepositoryInterfaceProvider,
      do_<NullableAccountFinder> getAccountByIdProvider) {
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  @Override
  public GetAccountForecastInfo get() {
    // From here until the last setter runs, the instance has unset fields. Return it only after
    // all three setters have run.
    GetAccountForecastInfo instance = newInstance();
    GetAccountForecastInfo_MembersInjector.injectUpcomingTransactionManager(instance, upcomingTransactionManagerProvider.get());
    GetAccountForecastInfo_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    GetAccountForecastInfo_MembersInjector.injectGetAccountById(instance, getAccountByIdProvider.get());
    return instance;
  }

  public static GetAccountForecastInfo_Factory create(
      do_<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      do_<UserRepository> userRepositoryInterfaceProvider,
      do_<NullableAccountFinder> getAccountByIdProvider) {
    return new GetAccountForecastInfo_Factory(upcomingTransactionManagerProvider, userRepositoryInterfaceProvider, getAccountByIdProvider);
  }

  /**
   * Returns an instance with no dependencies set. Callers must inject all three fields before
   * using it.
   */
  public static GetAccountForecastInfo newInstance() {
    return new GetAccountForecastInfo();
  }
}
