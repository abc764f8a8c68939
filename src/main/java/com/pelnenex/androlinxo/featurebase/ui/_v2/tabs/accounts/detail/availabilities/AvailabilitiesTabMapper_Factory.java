/*
 * Builds AvailabilitiesTabMapper objects from two dependencies: a ResourceProvider and a
 * GetPocketsByConditionAndAvailabilityDateUseCase. The factory keeps both providers. On each get()
 * it resolves them in field order and passes the results to newInstance(), which calls the
 * mapper's constructor in that same order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class AvailabilitiesTabMapper_Factory implements ScopedFactory<AvailabilitiesTabMapper> {
  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<GetPocketsByConditionAndAvailabilityDateUseCase> getPocketsByConditionAndAvailabilityDateUseCaseProvider;

  public AvailabilitiesTabMapper_Factory(
      Provider2<ResourceProvider> resProvider,
      Provider2<GetPocketsByConditionAndAvailabilityDateUseCase> getPocketsByConditionAndAvailabilityDateUseCaseProvider) {
    this.resProvider = resProvider;
    this.getPocketsByConditionAndAvailabilityDateUseCaseProvider = getPocketsByConditionAndAvailabilityDateUseCaseProvider;
  }

  @Override
  public AvailabilitiesTabMapper get() {
    // Both providers are asked again on every call. Because the two argument types differ,
    // swapping them would fail to compile rather than wire the mapper wrongly.
    return newInstance(resProvider.get(), getPocketsByConditionAndAvailabilityDateUseCaseProvider.get());
  }

  public static AvailabilitiesTabMapper_Factory create(
      Provider2<ResourceProvider> resProvider,
      Provider2<GetPocketsByConditionAndAvailabilityDateUseCase> getPocketsByConditionAndAvailabilityDateUseCaseProvider) {
    return new AvailabilitiesTabMapper_Factory(resProvider, getPocketsByConditionAndAvailabilityDateUseCaseProvider);
  }

  /**
   * Parameter order mirrors the mapper's constructor: resources first, then the pockets use case.
   */
  public static AvailabilitiesTabMapper newInstance(ResourceProvider res,
      GetPocketsByConditionAndAvailabilityDateUseCase getPocketsUseCase) {
    return new AvailabilitiesTabMapper(res, getPocketsUseCase);
  }
}
