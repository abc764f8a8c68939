/*
 * Builds ForecastDetailMapper objects by field injection instead of constructor arguments.
 * newInstance() calls the no-argument constructor, then get() fills the category repository,
 * upcoming transaction manager and user repository through ForecastDetailMapper_MembersInjector's
 * static setters. The factory's three providers match those of the injector, and each get()
 * resolves all three and returns a new mapper.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.forecast4.UpcomingTransactionManager;

import app.categories.CategoriesRepository;

import user.UserRepository;

public final class ForecastDetailMapper_Factory implements ScopedFactory<ForecastDetailMapper> {
  private final Provider2<CategoriesRepository> categoryRepositoryProvider;

  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  public ForecastDetailMapper_Factory(
      Provider2<CategoriesRepository> categoryRepositoryProvider,
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
  }

  @Override
  public ForecastDetailMapper get() {
    // Until the three inject calls below run, the mapper's dependency fields are unset, so the
    // instance must not be used between construction and injection.
    ForecastDetailMapper instance = newInstance();
    ForecastDetailMapper_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    ForecastDetailMapper_MembersInjector.injectUpcomingTransactionManager(instance, upcomingTransactionManagerProvider.get());
    ForecastDetailMapper_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    return instance;
  }

  public static ForecastDetailMapper_Factory create(
      Provider2<CategoriesRepository> categoryRepositoryProvider,
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    return new ForecastDetailMapper_Factory(categoryRepositoryProvider, upcomingTransactionManagerProvider, userRepositoryInterfaceProvider);
  }

  /**
   * Returns a bare mapper with no dependencies set. A caller that uses it directly must inject the
   * three fields itself, as get() does.
   */
  public static ForecastDetailMapper newInstance() {
    return new ForecastDetailMapper();
  }
}
