/*
 * Sets the three dependency fields of a ForecastDetailMapper that already exists:
 * categoryRepository, upcomingTransactionManager and userRepositoryInterface. injectMembers()
 * reads each provider once per call and routes the value to a static setter.
 * ForecastDetailMapper_Factory calls the same setters directly after construction, so both paths
 * write the same fields.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast;

import dagger.MembersInjector;

import app.di.Provider2;

import app.categories.CategoriesRepository;

import app.forecast4.UpcomingTransactionManager;

import user.UserRepository;

public final class ForecastDetailMapper_MembersInjector implements MembersInjector<ForecastDetailMapper> {
  private final Provider2<CategoriesRepository> categoryRepositoryProvider;

  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  public ForecastDetailMapper_MembersInjector(
      Provider2<CategoriesRepository> categoryRepositoryProvider,
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
  }

  @Override
  public void injectMembers(ForecastDetailMapper instance) {
    // Each field is written on its own, so a null from one provider is stored as is and the other
    // two fields are still set.
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectUpcomingTransactionManager(instance, upcomingTransactionManagerProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
  }

  public static MembersInjector<ForecastDetailMapper> create(
      Provider2<CategoriesRepository> categoryRepositoryProvider,
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    return new ForecastDetailMapper_MembersInjector(categoryRepositoryProvider, upcomingTransactionManagerProvider, userRepositoryInterfaceProvider);
  }

  /**
   * Assigns the field directly, which requires categoryRepository to be accessible from this
   * package; any earlier value is overwritten.
   */
  public static void injectCategoryRepository(ForecastDetailMapper instance,
      CategoriesRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectUpcomingTransactionManager(ForecastDetailMapper instance,
      UpcomingTransactionManager upcomingTransactionManager) {
    instance.upcomingTransactionManager = upcomingTransactionManager;
  }

  /**
   * The field is named userRepositoryInterface but holds a UserRepository. Renaming the field
   * means updating this setter and the factory's call to it.
   */
  public static void injectUserRepositoryInterface(ForecastDetailMapper instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }
}
