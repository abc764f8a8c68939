/*
 * Builds a GetFirstSyncStatus with its no-argument constructor, then sets its single
 * GetBankConnections field through GetFirstSyncStatus_MembersInjector. The stored provider is
 * queried on every get() call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.GetBankConnections;

import app.di.Provider2;

import dagger.internal.Factory;

public final class GetFirstSyncStatus_Factory implements Factory<GetFirstSyncStatus> {
  private final Provider2 getBankConnectionsProvider;

  public GetFirstSyncStatus_Factory(Provider2 getBankConnectionsProvider) {
    this.getBankConnectionsProvider = getBankConnectionsProvider;
  }

  public static GetFirstSyncStatus_Factory create(Provider2 getBankConnectionsProvider) {
    return new GetFirstSyncStatus_Factory(getBankConnectionsProvider);
  }

  /**
   * Returns an object whose bank-connections field is still unset; get() is the path that fills
   * it.
   */
  public static GetFirstSyncStatus newInstance() {
    return new GetFirstSyncStatus();
  }

  @Override
  public GetFirstSyncStatus get() {
    GetFirstSyncStatus instance = newInstance();
    // The cast throws ClassCastException if the provider is bound to a type other than
    // GetBankConnections.
    GetFirstSyncStatus_MembersInjector.injectGetBankConnections(instance, (GetBankConnections) getBankConnectionsProvider.get());
    return instance;
  }
}
