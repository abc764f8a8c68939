/*
 * Supplies HistoricalOrderMapper objects through one shared factory. create returns the factory
 * kept by InstanceHolder, whose get() builds a new mapper on every call, while newInstance builds
 * a mapper with no factory involved.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper;

import app.di.ScopedFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoricalOrderMapper_Factory implements ScopedFactory<HistoricalOrderMapper> {
  @Override
  public HistoricalOrderMapper get() {
    return new HistoricalOrderMapper();
  }

  public static HistoricalOrderMapper_Factory create() {
    return InstanceHolder.instance();
  }

  /** Proxies {@link HistoricalOrderMapper#HistoricalOrderMapper()}. */
  public static HistoricalOrderMapper newInstance() {
    return new HistoricalOrderMapper();
  }

  // The JVM initializes this nested class, and so builds INSTANCE, only on the first instance()
  // call. Class initialization runs once even when first calls overlap.
  public static final class InstanceHolder {
    private static final HistoricalOrderMapper_Factory INSTANCE = new HistoricalOrderMapper_Factory();

    public static HistoricalOrderMapper_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
