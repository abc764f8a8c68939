/*
 * Supplies GetInvestmentAssetCategory objects built from a ResourceProvider and a Marker, each
 * taken from its own provider. create() and the constructor only store the two providers. Nothing
 * is resolved until get(), which reads both and passes them to newInstance() in constructor order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase;

import app.dialog.ResourceProvider;

import app.marker8.Marker;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class GetInvestmentAssetCategory_Factory implements ScopedFactory<GetInvestmentAssetCategory> {
  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<Marker> wealthRepositoryProvider;

  public GetInvestmentAssetCategory_Factory(
      Provider2<ResourceProvider> resProvider,
      Provider2<Marker> wealthRepositoryProvider) {
    this.resProvider = resProvider;
    this.wealthRepositoryProvider = wealthRepositoryProvider;
  }

  @Override
  public GetInvestmentAssetCategory get() {
    // Both providers are read again on every call, so each result is a new
    // GetInvestmentAssetCategory. The argument order must match newInstance(res,
    // wealthRepository).
    return newInstance(resProvider.get(), wealthRepositoryProvider.get());
  }

  public static GetInvestmentAssetCategory_Factory create(
      Provider2<ResourceProvider> resProvider,
      Provider2<Marker> wealthRepositoryProvider) {
    return new GetInvestmentAssetCategory_Factory(resProvider, wealthRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the object directly, without the
   * providers.
   */
  public static GetInvestmentAssetCategory newInstance(ResourceProvider res, Marker wealthRepository) {
    return new GetInvestmentAssetCategory(res, wealthRepository);
  }
}
