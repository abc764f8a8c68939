/*
 * Dagger factory for TransferViewFactory, which needs no dependencies: create always returns the
 * one shared factory, yet get and both static builders make a new TransferViewFactory on each
 * call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer;

import dagger.internal.Factory;

public final class TransferViewFactory_Factory implements Factory<TransferViewFactory> {
  private static final TransferViewFactory_Factory INSTANCE = new TransferViewFactory_Factory();

  @Override
  public TransferViewFactory get() {
    return provideInstance();
  }

  public static TransferViewFactory provideInstance() {
    return new TransferViewFactory();
  }

  public static TransferViewFactory_Factory create() {
    return INSTANCE;
  }

  public static TransferViewFactory newTransferViewFactory() {
    return new TransferViewFactory();
  }
}
