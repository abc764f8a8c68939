/*
 * Builds an InvestmentsByManagementTypeMapper from a single ResourceProvider, in one of two ways.
 * get asks the stored provider once per call and constructs a new mapper every time. newInstance
 * builds the mapper directly when the resource object is already at hand.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import dagger.internal.Factory;

public final class InvestmentsByManagementTypeMapper_Factory implements Factory<InvestmentsByManagementTypeMapper> {
  private final Provider2<ResourceProvider> resProvider;

  public InvestmentsByManagementTypeMapper_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public InvestmentsByManagementTypeMapper get() {
    return newInstance(resProvider.get());
  }

  public static InvestmentsByManagementTypeMapper_Factory create(
      Provider2<ResourceProvider> resProvider) {
    return new InvestmentsByManagementTypeMapper_Factory(resProvider);
  }

  public static InvestmentsByManagementTypeMapper newInstance(ResourceProvider res) {
    return new InvestmentsByManagementTypeMapper(res);
  }
}
