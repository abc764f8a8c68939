/*
 * Sets the three dependency fields of an existing IsUserIsAutorizedToUseDatesRangeUseCase. A
 * Marker goes into buildConfigInterface, a UserRepository into userRepositoryInterface, and a
 * TrendsManager into trendsManager. The static inject methods are shared with the factory. Both
 * routes therefore assign the same fields by direct field writes, which requires those fields to
 * be visible from this package.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;

import dagger.MembersInjector;

import app.di.Provider2;

import app.build.Marker;

import user.UserRepository;

public final class IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector implements MembersInjector<IsUserIsAutorizedToUseDatesRangeUseCase> {
  private final Provider2<Marker> buildConfigInterfaceProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<TrendsManager> trendsManagerProvider;

  public IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector(
      Provider2<Marker> buildConfigInterfaceProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TrendsManager> trendsManagerProvider) {
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.trendsManagerProvider = trendsManagerProvider;
  }

  /**
   * Each call creates a new injector and caches nothing.
   */
  public static MembersInjector<IsUserIsAutorizedToUseDatesRangeUseCase> create(
      Provider2<Marker> buildConfigInterfaceProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TrendsManager> trendsManagerProvider) {
    return new IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector(buildConfigInterfaceProvider, userRepositoryInterfaceProvider, trendsManagerProvider);
  }

  /**
   * Writes the field directly without checking the argument, so a null Marker leaves the field
   * null.
   */
  public static void injectBuildConfigInterface(
      IsUserIsAutorizedToUseDatesRangeUseCase instance, Marker buildConfigInterface) {
    instance.buildConfigInterface = buildConfigInterface;
  }

  public static void injectUserRepositoryInterface(
      IsUserIsAutorizedToUseDatesRangeUseCase instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  public static void injectTrendsManager(IsUserIsAutorizedToUseDatesRangeUseCase instance,
      TrendsManager trendsManager) {
    instance.trendsManager = trendsManager;
  }

  /**
   * Calls get on each provider exactly once per call, in the order Marker, user repository, trends
   * manager. Running it again on the same instance replaces all three values with whatever the
   * providers return then.
   */
  @Override
  public void injectMembers(IsUserIsAutorizedToUseDatesRangeUseCase instance) {
    injectBuildConfigInterface(instance, buildConfigInterfaceProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectTrendsManager(instance, trendsManagerProvider.get());
  }
}
