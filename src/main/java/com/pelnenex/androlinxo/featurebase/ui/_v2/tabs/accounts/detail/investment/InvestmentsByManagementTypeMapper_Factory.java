package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment;

import app.dialog.ResourceProvider;

import ri.do_;

import app.di.if__2;

/**
 * Builds a new InvestmentsByManagementTypeMapper on every get(), reading the ResourceProvider from
 * the provider each time.
 */
public final class InvestmentsByManagementTypeMapper_Factory implements if__2<InvestmentsByManagementTypeMapper> {
  private final do_<ResourceProvider> resProvider;

  public InvestmentsByManagementTypeMapper_Factory(do_<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public InvestmentsByManagementTypeMapper get() {
    return newInstance(resProvider.get());
  }

  public static InvestmentsByManagementTypeMapper_Factory create(
      do_<ResourceProvider> resProvider) {
    return new InvestmentsByManagementTypeMapper_Factory(resProvider);
  }

  /**
   * Skips the provider, so the caller supplies the ResourceProvider directly.
   */
  public static InvestmentsByManagementTypeMapper newInstance(ResourceProvider res) {
    return new InvestmentsByManagementTypeMapper(res);
  }
}
