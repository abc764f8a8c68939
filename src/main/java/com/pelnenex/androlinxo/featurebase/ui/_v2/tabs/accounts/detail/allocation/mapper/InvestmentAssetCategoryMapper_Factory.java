/*
 * Builds InvestmentAssetCategoryMapper objects from a single ResourceProvider dependency. The
 * provider is stored once at construction. Each get() reads it again and passes the value through
 * newInstance(), giving a new mapper per call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class InvestmentAssetCategoryMapper_Factory implements ScopedFactory<InvestmentAssetCategoryMapper> {
  private final Provider2<ResourceProvider> resProvider;

  public InvestmentAssetCategoryMapper_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public InvestmentAssetCategoryMapper get() {
    return newInstance(resProvider.get());
  }

  public static InvestmentAssetCategoryMapper_Factory create(Provider2<ResourceProvider> resProvider) {
    return new InvestmentAssetCategoryMapper_Factory(resProvider);
  }

  /**
   * Static, so a caller that already has the resources can build the mapper without a factory.
   */
  public static InvestmentAssetCategoryMapper newInstance(ResourceProvider res) {
    return new InvestmentAssetCategoryMapper(res);
  }
}
