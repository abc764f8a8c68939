/*
 * Builds GetFinancialValue objects, which take no dependencies. Both get() and newInstance()
 * construct a new instance on each call. create() always returns the same factory, which the
 * nested holder keeps in a static final field.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase;

import app.di.ScopedFactory;

public final class GetFinancialValue_Factory implements ScopedFactory<GetFinancialValue> {
  @Override
  public GetFinancialValue get() {
    return newInstance();
  }

  public static GetFinancialValue_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetFinancialValue newInstance() {
    return new GetFinancialValue();
  }

  /**
   * The holder's static field is set up the first time the holder class is used. Every create()
   * call then returns that one factory.
   */
  public static final class InstanceHolder {
    private static final GetFinancialValue_Factory INSTANCE = new GetFinancialValue_Factory();

    public static GetFinancialValue_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
