/*
 * Fills the three dependency fields of an already-built GetAccountForecastInfo: its
 * upcoming-transaction manager, user repository and account finder. Each static setter does one
 * field write. GetAccountForecastInfo_Factory calls these setters right after its no-argument
 * construction. injectMembers does the same for an instance made elsewhere, taking each value from
 * a stored provider.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.di.Provider2;

import account.NullableAccountFinder;

import dagger.MembersInjector;

import user.UserRepository;

import app.forecast4.UpcomingTransactionManager;

public final class GetAccountForecastInfo_MembersInjector implements MembersInjector<GetAccountForecastInfo> {
  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<NullableAccountFinder> getAccountByIdProvider;

  public GetAccountForecastInfo_MembersInjector(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  public static MembersInjector<GetAccountForecastInfo> create(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    return new GetAccountForecastInfo_MembersInjector(upcomingTransactionManagerProvider, userRepositoryInterfaceProvider, getAccountByIdProvider);
  }

  @Override
  public void injectMembers(GetAccountForecastInfo instance) {
    // Uses the same order as the factory's get: manager, then repository, then finder. Each
    // provider is asked once, and a second call overwrites all three fields.
    injectUpcomingTransactionManager(instance, upcomingTransactionManagerProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectGetAccountById(instance, getAccountByIdProvider.get());
  }

  public static void injectUpcomingTransactionManager(GetAccountForecastInfo instance,
      UpcomingTransactionManager upcomingTransactionManager) {
    // The setter writes the field directly, so GetAccountForecastInfo's fields must stay visible
    // to this package for both this injector and its factory to compile.
    instance.upcomingTransactionManager = upcomingTransactionManager;
  }

  public static void injectUserRepositoryInterface(GetAccountForecastInfo instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  public static void injectGetAccountById(GetAccountForecastInfo instance,
      NullableAccountFinder getAccountById) {
    instance.getAccountById = getAccountById;
  }
}
