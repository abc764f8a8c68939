/*
 * Produces AllocationByActifClassMapper objects that need one ResourceProvider. The factory keeps
 * the provider passed to create() or its constructor. On each get() it reads that provider and
 * hands the value to newInstance(), so every call returns a new mapper.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class AllocationByActifClassMapper_Factory implements ScopedFactory<AllocationByActifClassMapper> {
  private final Provider2<ResourceProvider> resProvider;

  public AllocationByActifClassMapper_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public AllocationByActifClassMapper get() {
    return newInstance(resProvider.get());
  }

  public static AllocationByActifClassMapper_Factory create(Provider2<ResourceProvider> resProvider) {
    return new AllocationByActifClassMapper_Factory(resProvider);
  }

  /**
   * Direct construction path for callers that already have a ResourceProvider.
   */
  public static AllocationByActifClassMapper newInstance(ResourceProvider res) {
    return new AllocationByActifClassMapper(res);
  }
}
