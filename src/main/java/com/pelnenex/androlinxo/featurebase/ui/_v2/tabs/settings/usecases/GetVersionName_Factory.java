/*
 * Builds a GetVersionName from a ResourceProvider. get() fetches it from the held provider and
 * passes it through newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.di.Provider2;

public final class GetVersionName_Factory implements ScopedFactory<GetVersionName> {
  private final Provider2<ResourceProvider> resProvider;

  public GetVersionName_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public GetVersionName get() {
    // Each call fetches the ResourceProvider again and builds a new GetVersionName.
    return newInstance(resProvider.get());
  }

  public static GetVersionName_Factory create(Provider2<ResourceProvider> resProvider) {
    return new GetVersionName_Factory(resProvider);
  }

  public static GetVersionName newInstance(ResourceProvider res) {
    return new GetVersionName(res);
  }
}
