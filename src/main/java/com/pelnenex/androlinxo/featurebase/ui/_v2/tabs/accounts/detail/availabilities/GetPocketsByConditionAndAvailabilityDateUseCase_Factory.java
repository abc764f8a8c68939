/*
 * Produces GetPocketsByConditionAndAvailabilityDateUseCase objects that need only a
 * ResourceProvider; the same type is a constructor argument of AvailabilitiesTabMapper in this
 * package. The factory stores the provider, reads it on each get() and forwards it to
 * newInstance(), so each call yields a new use case.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class GetPocketsByConditionAndAvailabilityDateUseCase_Factory implements ScopedFactory<GetPocketsByConditionAndAvailabilityDateUseCase> {
  private final Provider2<ResourceProvider> resProvider;

  public GetPocketsByConditionAndAvailabilityDateUseCase_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public GetPocketsByConditionAndAvailabilityDateUseCase get() {
    return newInstance(resProvider.get());
  }

  public static GetPocketsByConditionAndAvailabilityDateUseCase_Factory create(Provider2<ResourceProvider> resProvider) {
    return new GetPocketsByConditionAndAvailabilityDateUseCase_Factory(resProvider);
  }

  /**
   * Static, so callers can build the use case without first creating a factory.
   */
  public static GetPocketsByConditionAndAvailabilityDateUseCase newInstance(ResourceProvider res) {
    return new GetPocketsByConditionAndAvailabilityDateUseCase(res);
  }
}
