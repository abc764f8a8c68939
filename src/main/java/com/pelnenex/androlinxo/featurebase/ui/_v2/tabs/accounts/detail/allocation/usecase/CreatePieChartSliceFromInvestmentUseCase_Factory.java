/*
 * Supplies CreatePieChartSliceFromInvestmentUseCase objects whose only dependency is a
 * ResourceProvider. create() and the constructor just keep the provider. The value is read on each
 * get() and passed to newInstance(), so this factory never shares one use case between calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.usecase;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class CreatePieChartSliceFromInvestmentUseCase_Factory implements ScopedFactory<CreatePieChartSliceFromInvestmentUseCase> {
  private final Provider2<ResourceProvider> resProvider;

  public CreatePieChartSliceFromInvestmentUseCase_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public CreatePieChartSliceFromInvestmentUseCase get() {
    // The ResourceProvider is fetched here rather than in the constructor, so it is requested only
    // when a use case is actually asked for.
    return newInstance(resProvider.get());
  }

  public static CreatePieChartSliceFromInvestmentUseCase_Factory create(Provider2<ResourceProvider> resProvider) {
    return new CreatePieChartSliceFromInvestmentUseCase_Factory(resProvider);
  }

  public static CreatePieChartSliceFromInvestmentUseCase newInstance(ResourceProvider res) {
    return new CreatePieChartSliceFromInvestmentUseCase(res);
  }
}
