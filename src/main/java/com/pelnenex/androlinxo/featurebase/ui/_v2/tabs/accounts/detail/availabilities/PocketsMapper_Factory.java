/*
 * Creates PocketsMapper objects from a single ResourceProvider. The provider given to create() or
 * the constructor is read on every get() and passed to newInstance(), so each call returns a new
 * mapper rather than a shared one.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class PocketsMapper_Factory implements ScopedFactory<PocketsMapper> {
  private final Provider2<ResourceProvider> resProvider;

  public PocketsMapper_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public PocketsMapper get() {
    return newInstance(resProvider.get());
  }

  public static PocketsMapper_Factory create(Provider2<ResourceProvider> resProvider) {
    return new PocketsMapper_Factory(resProvider);
  }

  public static PocketsMapper newInstance(ResourceProvider res) {
    return new PocketsMapper(res);
  }
}
