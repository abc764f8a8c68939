/*
 * Fills two fields of an AccountAllocationDetailsFragment, prefRepository with an Observer and res
 * with a ResourceProvider, each fetched from its own provider when injectMembers runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import observers.Observer;

import app.di.Provider2;

public final class AccountAllocationDetailsFragment_MembersInjector implements MembersInjector {
  private final Provider2 prefRepositoryProvider;

  private final Provider2 resProvider;

  public AccountAllocationDetailsFragment_MembersInjector(Provider2 prefRepositoryProvider,
      Provider2 resProvider) {
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.resProvider = resProvider;
  }

  public static MembersInjector create(Provider2 prefRepositoryProvider,
      Provider2 resProvider) {
    return new AccountAllocationDetailsFragment_MembersInjector(prefRepositoryProvider, resProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((AccountAllocationDetailsFragment) instance);
  }

  public void injectMembers(AccountAllocationDetailsFragment instance) {
    // Fields are set in this order, so if the second provider throws, prefRepository is already
    // assigned while res keeps its previous value.
    injectPrefRepository(instance, (Observer) prefRepositoryProvider.get());
    injectRes(instance, (ResourceProvider) resProvider.get());
  }

  /**
   * Static setter usable without providers, for example to place a replacement Observer directly
   * on a fragment.
   */
  public static void injectPrefRepository(AccountAllocationDetailsFragment instance,
      Observer prefRepository) {
    instance.prefRepository = prefRepository;
  }

  public static void injectRes(AccountAllocationDetailsFragment instance, ResourceProvider res) {
    instance.res = res;
  }
}
