package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper;

import dagger.internal.Factory;

/**
 * Supplies FinancialAssetsSettingsMapper objects to Dagger through its Factory interface, using
 * the no-argument constructor. Because the factory has no state, one shared copy from
 * InstanceHolder serves all callers.
 */
public final class FinancialAssetsSettingsMapper_Factory implements Factory<FinancialAssetsSettingsMapper> {
  public static FinancialAssetsSettingsMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FinancialAssetsSettingsMapper newInstance() {
    return new FinancialAssetsSettingsMapper();
  }

  @Override
  public FinancialAssetsSettingsMapper get() {
    // Each get returns a new mapper, with nothing cached between calls.
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final FinancialAssetsSettingsMapper_Factory INSTANCE = new FinancialAssetsSettingsMapper_Factory();

    public static FinancialAssetsSettingsMapper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
