/*
 * Builds GetTransactionsMapper from a category repository, a user repository, a TrendsManager and
 * an AccountFinder passed to its constructor. It then sets a GetAdType on the result through
 * GetTransactionsMapper_MembersInjector. The five providers are stored unchanged, and get asks
 * each of them once per call and returns a new object. newInstance covers only the constructor, so
 * code calling it directly receives a mapper whose getAdType is still unset.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import account.AccountFinder;

import ads.GetAdType;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.categories.CategoriesRepository;

import user.UserRepository;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;

public final class GetTransactionsMapper_Factory implements ScopedFactory<GetTransactionsMapper> {
  private final Provider2<CategoriesRepository> catRepositoryProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<TrendsManager> trendsManagerProvider;

  private final Provider2<AccountFinder> getBankAccountProvider;

  private final Provider2<GetAdType> getAdTypeProvider;

  public GetTransactionsMapper_Factory(Provider2<CategoriesRepository> catRepositoryProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TrendsManager> trendsManagerProvider,
      Provider2<AccountFinder> getBankAccountProvider,
      Provider2<GetAdType> getAdTypeProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.trendsManagerProvider = trendsManagerProvider;
    this.getBankAccountProvider = getBankAccountProvider;
    this.getAdTypeProvider = getAdTypeProvider;
  }

  @Override
  public GetTransactionsMapper get() {
    // The TrendsManager from trendsManagerProvider goes in third position, matching the constructor.
    // getAdTypeProvider is not asked here.
    GetTransactionsMapper instance = newInstance(catRepositoryProvider.get(), userRepositoryInterfaceProvider.get(), trendsManagerProvider.get(), getBankAccountProvider.get());
    // Runs only after construction, so the constructor cannot rely on getAdType. This is where the
    // fifth provider is asked during get.
    GetTransactionsMapper_MembersInjector.injectGetAdType(instance, getAdTypeProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public static GetTransactionsMapper_Factory create(
      Provider2<CategoriesRepository> catRepositoryProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TrendsManager> trendsManagerProvider,
      Provider2<AccountFinder> getBankAccountProvider,
      Provider2<GetAdType> getAdTypeProvider) {
    return new GetTransactionsMapper_Factory(catRepositoryProvider, userRepositoryInterfaceProvider, trendsManagerProvider, getBankAccountProvider, getAdTypeProvider);
  }

  /**
   * Parameter order matches the constructor: repository, user repository, TrendsManager,
   * AccountFinder. getAdType is not a parameter and must be injected afterwards.
   */
  public static GetTransactionsMapper newInstance(CategoriesRepository catRepository,
      UserRepository userRepositoryInterface, TrendsManager trendsManager,
      AccountFinder getBankAccount) {
    return new GetTransactionsMapper(catRepository, userRepositoryInterface, trendsManager, getBankAccount);
  }
}
