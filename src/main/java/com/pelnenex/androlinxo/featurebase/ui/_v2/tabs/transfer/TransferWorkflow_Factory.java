/*
 * Dagger factory that builds a TransferWorkflow around a TransferViewFactory. get pulls a view
 * factory from the provider on each call and returns a new workflow, so whether workflows share
 * one view factory depends on that provider. newTransferWorkflow takes a view factory directly.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferWorkflow_Factory implements Factory<TransferWorkflow> {
  private final Provider<TransferViewFactory> viewFactoryProvider;

  public TransferWorkflow_Factory(Provider<TransferViewFactory> viewFactoryProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
  }

  @Override
  public TransferWorkflow get() {
    return provideInstance(viewFactoryProvider);
  }

  public static TransferWorkflow provideInstance(
      Provider<TransferViewFactory> viewFactoryProvider) {
    return new TransferWorkflow(viewFactoryProvider.get());
  }

  public static TransferWorkflow_Factory create(Provider<TransferViewFactory> viewFactoryProvider) {
    return new TransferWorkflow_Factory(viewFactoryProvider);
  }

  public static TransferWorkflow newTransferWorkflow(TransferViewFactory viewFactory) {
    return new TransferWorkflow(viewFactory);
  }
}
