/*
 * Sets the prefRepository field of an AccountAllocationDetailsAssetFragment to an Observer taken
 * from the provider passed at construction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets;

import dagger.MembersInjector;

import observers.Observer;

import app.di.Provider2;

public final class AccountAllocationDetailsAssetFragment_MembersInjector implements MembersInjector {
  private final Provider2 prefRepositoryProvider;

  public AccountAllocationDetailsAssetFragment_MembersInjector(Provider2 prefRepositoryProvider) {
    this.prefRepositoryProvider = prefRepositoryProvider;
  }

  public static MembersInjector create(Provider2 prefRepositoryProvider) {
    return new AccountAllocationDetailsAssetFragment_MembersInjector(prefRepositoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((AccountAllocationDetailsAssetFragment) instance);
  }

  public void injectMembers(AccountAllocationDetailsAssetFragment instance) {
    // The provider is asked again on every call, so injecting two fragments makes two get calls.
    injectPrefRepository(instance, (Observer) prefRepositoryProvider.get());
  }

  /**
   * Can be called directly, for example to give a fragment an Observer without any provider.
   */
  public static void injectPrefRepository(AccountAllocationDetailsAssetFragment instance,
      Observer prefRepository) {
    instance.prefRepository = prefRepository;
  }
}
