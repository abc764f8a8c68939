/*
 * Supplies WealthFinancialInvestmentsToPieChartMapper objects to Dagger, each built with the
 * no-argument constructor. The factory holds no fields, so create hands out one shared copy rather
 * than building a factory per request.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper;

import dagger.internal.Factory;

public final class WealthFinancialInvestmentsToPieChartMapper_Factory implements Factory<WealthFinancialInvestmentsToPieChartMapper> {
  public static WealthFinancialInvestmentsToPieChartMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WealthFinancialInvestmentsToPieChartMapper newInstance() {
    return new WealthFinancialInvestmentsToPieChartMapper();
  }

  @Override
  public WealthFinancialInvestmentsToPieChartMapper get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is used. JVM class initialization runs this once without
     * extra locking, so every create call returns this same object.
     */
    private static final WealthFinancialInvestmentsToPieChartMapper_Factory INSTANCE = new WealthFinancialInvestmentsToPieChartMapper_Factory();

    public static WealthFinancialInvestmentsToPieChartMapper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
