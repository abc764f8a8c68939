/*
 * Creates AllocationTabMapper objects, which need no dependencies; get() and newInstance() both
 * build a new mapper per call. create() returns the one factory kept in the nested holder's static
 * final field, so repeated create() calls give the same factory.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper;

import app.di.ScopedFactory;

public final class AllocationTabMapper_Factory implements ScopedFactory<AllocationTabMapper> {
  @Override
  public AllocationTabMapper get() {
    return newInstance();
  }

  public static AllocationTabMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AllocationTabMapper newInstance() {
    return new AllocationTabMapper();
  }

  public static final class InstanceHolder {
    private static final AllocationTabMapper_Factory INSTANCE = new AllocationTabMapper_Factory();

    public static AllocationTabMapper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
