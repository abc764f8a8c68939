/*
 * Supplies OrderManageBeneficiariesMapper objects. get delegates to newInstance, so every call
 * builds a new mapper. create always hands back the one factory held by InstanceHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.mapper;

import app.di.ScopedFactory;

public final class OrderManageBeneficiariesMapper_Factory implements ScopedFactory<OrderManageBeneficiariesMapper> {
  @Override
  public OrderManageBeneficiariesMapper get() {
    return newInstance();
  }

  public static OrderManageBeneficiariesMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static OrderManageBeneficiariesMapper newInstance() {
    return new OrderManageBeneficiariesMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched; the JVM initializes the class once, and that
     * initialization is thread-safe.
     */
    private static final OrderManageBeneficiariesMapper_Factory INSTANCE = new OrderManageBeneficiariesMapper_Factory();

    public static OrderManageBeneficiariesMapper_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
