/*
 * Supplies WealthFinancialInvestmentsMapper objects to Dagger through its Factory interface, using
 * the mapper's no-argument constructor. The factory keeps no state, so one shared copy from
 * InstanceHolder serves every caller of create.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper;

import dagger.internal.Factory;

public final class WealthFinancialInvestmentsMapper_Factory implements Factory<WealthFinancialInvestmentsMapper> {
  public static WealthFinancialInvestmentsMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WealthFinancialInvestmentsMapper newInstance() {
    return new WealthFinancialInvestmentsMapper();
  }

  @Override
  public WealthFinancialInvestmentsMapper get() {
    // Each get builds a new mapper, and nothing is cached between calls.
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final WealthFinancialInvestmentsMapper_Factory INSTANCE = new WealthFinancialInvestmentsMapper_Factory();

    public static WealthFinancialInvestmentsMapper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
