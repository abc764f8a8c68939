/*
 * Hands out DestinationExternalAccountsMapper objects that need no arguments. get and newInstance
 * each construct a new mapper. create returns the single shared factory from InstanceHolder rather
 * than making a new factory.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper;

import app.di.ScopedFactory;

public final class DestinationExternalAccountsMapper_Factory implements ScopedFactory<DestinationExternalAccountsMapper> {
  @Override
  public DestinationExternalAccountsMapper get() {
    return newInstance();
  }

  public static DestinationExternalAccountsMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static DestinationExternalAccountsMapper newInstance() {
    return new DestinationExternalAccountsMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created lazily the first time InstanceHolder is loaded, relying on the JVM's one-time class
     * initialization.
     */
    private static final DestinationExternalAccountsMapper_Factory INSTANCE = new DestinationExternalAccountsMapper_Factory();

    public static DestinationExternalAccountsMapper_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
