package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper;

import dagger.internal.Factory;

/**
 * Supplies FinancialAssetsSettingsAllAccountsMapper objects to Dagger, building each with the
 * no-argument constructor. The factory itself holds no fields, so create returns one shared copy
 * kept in InstanceHolder.
 */
public final class FinancialAssetsSettingsAllAccountsMapper_Factory implements Factory<FinancialAssetsSettingsAllAccountsMapper> {
  public static FinancialAssetsSettingsAllAccountsMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FinancialAssetsSettingsAllAccountsMapper newInstance() {
    return new FinancialAssetsSettingsAllAccountsMapper();
  }

  @Override
  public FinancialAssetsSettingsAllAccountsMapper get() {
    // A new mapper is made on every get; the factory keeps none.
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized, which the JVM does lazily and
     * without extra locking.
     */
    private static final FinancialAssetsSettingsAllAccountsMapper_Factory INSTANCE = new FinancialAssetsSettingsAllAccountsMapper_Factory();

    public static FinancialAssetsSettingsAllAccountsMapper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
