/*
 * Makes AccountsViewFactory objects that need no dependencies. create hands out one shared factory
 * kept in InstanceHolder, while get and newInstance build a new AccountsViewFactory on every call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import app.di.ScopedFactory;

public final class AccountsViewFactory_Factory implements ScopedFactory<AccountsViewFactory> {
  @Override
  public AccountsViewFactory get() {
    return newInstance();
  }

  public static AccountsViewFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AccountsViewFactory newInstance() {
    return new AccountsViewFactory();
  }

  /**
   * The JVM sets INSTANCE when this holder class is first initialized, so no locking is needed.
   */
  public static final class InstanceHolder {
    private static final AccountsViewFactory_Factory INSTANCE = new AccountsViewFactory_Factory();

    public static AccountsViewFactory_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
