package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import dagger.MembersInjector;

import account.GetBankConnections;

/**
 * Sets the GetBankConnections field on an existing GetFirstSyncStatus and calls the provider once
 * per injectMembers.
 */
public final class GetFirstSyncStatus_MembersInjector implements MembersInjector {
  private final ri.do_ getBankConnectionsProvider;

  public GetFirstSyncStatus_MembersInjector(ri.do_ getBankConnectionsProvider) {
    this.getBankConnectionsProvider = getBankConnectionsProvider;
  }

  public static MembersInjector create(
      ri.do_ getBankConnectionsProvider) {
    return new GetFirstSyncStatus_MembersInjector(getBankConnectionsProvider);
  }

  /**
   * Anything other than a GetFirstSyncStatus throws a ClassCastException here, before the provider
   * is called.
   */
  public void injectMembers(Object o) {
    injectMembers((GetFirstSyncStatus) o);
  }

  public void injectMembers(GetFirstSyncStatus instance) {
    injectGetBankConnections(instance, (GetBankConnections) getBankConnectionsProvider.get());
  }

  public static void injectGetBankConnections(GetFirstSyncStatus instance,
      GetBankConnections getBankConnections) {
    instance.getBankConnections = getBankConnections;
  }
}
