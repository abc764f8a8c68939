package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import account.GetBankConnections;

import ri.do_;

import app.di.if__2;

/**
 * GetFirstSyncStatus gets its only dependency after construction. The object from newInstance()
 * has no GetBankConnections until get() sets it.
 */
public final class GetFirstSyncStatus_Factory implements if__2 {
  private final do_ getBankConnectionsProvider;

  public GetFirstSyncStatus_Factory(do_ getBankConnectionsProvider) {
    this.getBankConnectionsProvider = getBankConnectionsProvider;
  }

  public static GetFirstSyncStatus_Factory create(do_ getBankConnectionsProvider) {
    return new GetFirstSyncStatus_Factory(getBankConnectionsProvider);
  }

  public static GetFirstSyncStatus newInstance() {
    return new GetFirstSyncStatus();
  }

  @Override
  public GetFirstSyncStatus get() {
    GetFirstSyncStatus instance = newInstance();
    GetFirstSyncStatus_MembersInjector.injectGetBankConnections(instance, (GetBankConnections) getBankConnectionsProvider.get());
    return instance;
  }
}
