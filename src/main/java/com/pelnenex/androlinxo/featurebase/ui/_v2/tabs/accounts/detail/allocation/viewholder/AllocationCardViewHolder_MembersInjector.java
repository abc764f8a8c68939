/*
 * Fills the res field of an AllocationCardViewHolder that already exists, following Dagger's
 * MembersInjector contract. injectMembers() reads the provider once per call and delegates to
 * injectRes(), which assigns the field directly. That field must therefore be writable from this
 * package.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.viewholder;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import app.di.Provider2;

public final class AllocationCardViewHolder_MembersInjector implements MembersInjector<AllocationCardViewHolder> {
  private final Provider2<ResourceProvider> resProvider;

  public AllocationCardViewHolder_MembersInjector(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public void injectMembers(AllocationCardViewHolder instance) {
    injectRes(instance, resProvider.get());
  }

  public static MembersInjector<AllocationCardViewHolder> create(Provider2<ResourceProvider> resProvider) {
    return new AllocationCardViewHolder_MembersInjector(resProvider);
  }

  /**
   * Overwrites any value already in res; if called twice, the last value stays.
   */
  public static void injectRes(AllocationCardViewHolder instance, ResourceProvider res) {
    instance.res = res;
  }
}
