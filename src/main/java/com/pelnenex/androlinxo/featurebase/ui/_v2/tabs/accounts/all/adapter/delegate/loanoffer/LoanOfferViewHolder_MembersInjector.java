/*
 * Sets the res field of a LoanOfferViewHolder to a ResourceProvider taken from the provider given
 * at construction; create is the same as calling the constructor, and injectRes assigns a value
 * directly without any provider.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loanoffer;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import app.di.Provider2;

public final class LoanOfferViewHolder_MembersInjector implements MembersInjector {
  private final Provider2 resProvider;

  public LoanOfferViewHolder_MembersInjector(Provider2 resProvider) {
    this.resProvider = resProvider;
  }

  public static MembersInjector create(Provider2 resProvider) {
    return new LoanOfferViewHolder_MembersInjector(resProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((LoanOfferViewHolder) instance);
  }

  public void injectMembers(LoanOfferViewHolder instance) {
    injectRes(instance, (ResourceProvider) resProvider.get());
  }

  public static void injectRes(LoanOfferViewHolder instance, ResourceProvider res) {
    instance.res = res;
  }
}
