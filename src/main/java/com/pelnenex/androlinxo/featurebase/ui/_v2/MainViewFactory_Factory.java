/*
 * Creates MainViewFactory objects, which take no dependencies. create() always returns the single
 * shared factory held by InstanceHolder, yet that factory's get() still builds a new
 * MainViewFactory on each call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import dagger.internal.Factory;

public final class MainViewFactory_Factory implements Factory<MainViewFactory> {
  @Override
  public MainViewFactory get() {
    return newInstance();
  }

  public static MainViewFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainViewFactory newInstance() {
    return new MainViewFactory();
  }

  public static final class InstanceHolder {
    private static final MainViewFactory_Factory INSTANCE = new MainViewFactory_Factory();

    private InstanceHolder() {}
  }
}
