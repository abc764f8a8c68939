/*
 * Builds IsUserIsAutorizedToUseDatesRangeUseCase objects from three providers. get first creates
 * an empty instance. It then sets the Marker, UserRepository and TrendsManager fields, in that
 * order, by calling the static methods of the matching members injector. The factory keeps no
 * instance between calls. Each get creates a new use case and calls every provider again, so the
 * providers decide whether the dependencies are shared.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;

import app.di.Provider2;

import app.di.ScopedFactory;

import app.build.Marker;

import user.UserRepository;

public final class IsUserIsAutorizedToUseDatesRangeUseCase_Factory implements ScopedFactory<IsUserIsAutorizedToUseDatesRangeUseCase> {
  /**
   * The Marker from this provider is stored in the use case field named buildConfigInterface.
   */
  private final Provider2<Marker> buildConfigInterfaceProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<TrendsManager> trendsManagerProvider;

  public IsUserIsAutorizedToUseDatesRangeUseCase_Factory(
      Provider2<Marker> buildConfigInterfaceProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TrendsManager> trendsManagerProvider) {
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.trendsManagerProvider = trendsManagerProvider;
  }

  @Override
  public IsUserIsAutorizedToUseDatesRangeUseCase get() {
    // The fields are assigned only after construction, so none of the three dependencies is
    // available to the use case's constructor.
    IsUserIsAutorizedToUseDatesRangeUseCase instance = newInstance();
    IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectBuildConfigInterface(instance, buildConfigInterfaceProvider.get());
    IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    IsUserIsAutorizedToUseDatesRangeUseCase_MembersInjector.injectTrendsManager(instance, trendsManagerProvider.get());
    return instance;
  }

  /**
   * Each call wraps the given providers in a new factory.
   */
  public static IsUserIsAutorizedToUseDatesRangeUseCase_Factory create(
      Provider2<Marker> buildConfigInterfaceProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<TrendsManager> trendsManagerProvider) {
    return new IsUserIsAutorizedToUseDatesRangeUseCase_Factory(buildConfigInterfaceProvider, userRepositoryInterfaceProvider, trendsManagerProvider);
  }

  /**
   * Returns a use case with all three fields unset. Anyone who calls this directly must inject
   * them before use.
   */
  public static IsUserIsAutorizedToUseDatesRangeUseCase newInstance() {
    return new IsUserIsAutorizedToUseDatesRangeUseCase();
  }
}
