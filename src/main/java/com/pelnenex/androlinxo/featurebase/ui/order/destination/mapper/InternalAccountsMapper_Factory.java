/*
 * Follows the same pattern for InternalAccountsMapper. create yields one shared factory held by
 * InstanceHolder, and each get or newInstance call builds a new mapper with its no-argument
 * constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper;

import app.di.ScopedFactory;

public final class InternalAccountsMapper_Factory implements ScopedFactory<InternalAccountsMapper> {
  @Override
  public InternalAccountsMapper get() {
    return newInstance();
  }

  public static InternalAccountsMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static InternalAccountsMapper newInstance() {
    return new InternalAccountsMapper();
  }

  public static final class InstanceHolder {
    private static final InternalAccountsMapper_Factory INSTANCE = new InternalAccountsMapper_Factory();

    public static InternalAccountsMapper_Factory instance() {
      return INSTANCE;
    }

    /**
     * The private constructor keeps InstanceHolder a purely static holder.
     */
    private InstanceHolder() {}
  }
}
