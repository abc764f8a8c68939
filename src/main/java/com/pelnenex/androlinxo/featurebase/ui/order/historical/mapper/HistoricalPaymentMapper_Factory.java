/*
 * Hands out one shared factory for HistoricalPaymentMapper through create. get() and newInstance
 * each construct a fresh mapper with the no-argument constructor, so no mapper is ever reused.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper;

import app.di.ScopedFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoricalPaymentMapper_Factory implements ScopedFactory<HistoricalPaymentMapper> {
  @Override
  public HistoricalPaymentMapper get() {
    return new HistoricalPaymentMapper();
  }

  // Every call returns the same factory object, yet each get() on it still yields a distinct
  // HistoricalPaymentMapper.
  public static HistoricalPaymentMapper_Factory create() {
    return InstanceHolder.instance();
  }

  /** Proxies {@link HistoricalPaymentMapper#HistoricalPaymentMapper()}. */
  public static HistoricalPaymentMapper newInstance() {
    return new HistoricalPaymentMapper();
  }

  // INSTANCE is created when this class is first initialized, which happens on the first
  // instance() call rather than when the outer factory loads.
  public static final class InstanceHolder {
    private static final HistoricalPaymentMapper_Factory INSTANCE = new HistoricalPaymentMapper_Factory();

    public static HistoricalPaymentMapper_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
