/*
 * Dagger factory that builds a TransferComponent from a TransferScreen. get asks the provider for
 * a screen on every call and wraps it in a new TransferComponent, keeping no instance itself.
 * create wraps a provider in a factory, and newTransferComponent skips providers when the caller
 * already holds a screen.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.TransferScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferComponent_Factory implements Factory<TransferComponent> {
  private final Provider<TransferScreen> transferScreenProvider;

  public TransferComponent_Factory(Provider<TransferScreen> transferScreenProvider) {
    this.transferScreenProvider = transferScreenProvider;
  }

  @Override
  public TransferComponent get() {
    return provideInstance(transferScreenProvider);
  }

  public static TransferComponent provideInstance(Provider<TransferScreen> transferScreenProvider) {
    return new TransferComponent(transferScreenProvider.get());
  }

  public static TransferComponent_Factory create(
      Provider<TransferScreen> transferScreenProvider) {
    return new TransferComponent_Factory(transferScreenProvider);
  }

  public static TransferComponent newTransferComponent(TransferScreen transferScreen) {
    return new TransferComponent(transferScreen);
  }
}
