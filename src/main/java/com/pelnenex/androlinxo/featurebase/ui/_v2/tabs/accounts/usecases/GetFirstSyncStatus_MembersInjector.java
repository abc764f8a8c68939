/*
 * Assigns the one GetBankConnections field of an existing GetFirstSyncStatus, implementing
 * Dagger's MembersInjector. The static setter is shared with GetFirstSyncStatus_Factory.get().
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.di.Provider2;

import dagger.MembersInjector;

import account.GetBankConnections;

public final class GetFirstSyncStatus_MembersInjector implements MembersInjector {
  private final Provider2 getBankConnectionsProvider;

  public GetFirstSyncStatus_MembersInjector(Provider2 getBankConnectionsProvider) {
    this.getBankConnectionsProvider = getBankConnectionsProvider;
  }

  public static MembersInjector create(
      Provider2 getBankConnectionsProvider) {
    return new GetFirstSyncStatus_MembersInjector(getBankConnectionsProvider);
  }

  /**
   * Raw interface entry point. Anything other than a GetFirstSyncStatus fails the cast with
   * ClassCastException.
   */
  public void injectMembers(Object o) {
    injectMembers((GetFirstSyncStatus) o);
  }

  public void injectMembers(GetFirstSyncStatus instance) {
    injectGetBankConnections(instance, (GetBankConnections) getBankConnectionsProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null from the provider is stored.
   */
  public static void injectGetBankConnections(GetFirstSyncStatus instance,
      GetBankConnections getBankConnections) {
    instance.getBankConnections = getBankConnections;
  }
}
