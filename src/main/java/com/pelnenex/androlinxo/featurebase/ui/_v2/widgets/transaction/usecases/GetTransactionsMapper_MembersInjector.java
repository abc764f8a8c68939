package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import app.ads.AdsStatusProvider;

import app.di.Provider2;

import dagger.MembersInjector;

/**
 * Sets only getAdType. injectMembers can also set it on an instance that was built by other means.
 */
public final class GetTransactionsMapper_MembersInjector implements MembersInjector<GetTransactionsMapper> {
  private final Provider2<AdsStatusProvider> getAdTypeProvider;

  public GetTransactionsMapper_MembersInjector(Provider2<AdsStatusProvider> getAdTypeProvider) {
    this.getAdTypeProvider = getAdTypeProvider;
  }

  public static MembersInjector<GetTransactionsMapper> create(
      Provider2<AdsStatusProvider> getAdTypeProvider) {
    return new GetTransactionsMapper_MembersInjector(getAdTypeProvider);
  }

  @Override
  public void injectMembers(GetTransactionsMapper instance) {
    injectGetAdType(instance, getAdTypeProvider.get());
  }

  /**
   * Overwrites any value already in the field.
   */
  public static void injectGetAdType(GetTransactionsMapper instance, AdsStatusProvider getAdType) {
    instance.getAdType = getAdType;
  }
}
