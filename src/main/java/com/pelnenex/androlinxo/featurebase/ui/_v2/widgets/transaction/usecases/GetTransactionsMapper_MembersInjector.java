/*
 * Supplies the getAdType field of a GetTransactionsMapper after construction, working as a dagger
 * MembersInjector over one provider. injectMembers fetches from that provider on each call and
 * forwards the value to the static injectGetAdType. GetTransactionsMapper_Factory.get calls the
 * same setter once it has constructed the mapper.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import ads.GetAdType;

import app.di.Provider2;

import dagger.MembersInjector;

public final class GetTransactionsMapper_MembersInjector implements MembersInjector<GetTransactionsMapper> {
  private final Provider2<GetAdType> getAdTypeProvider;

  public GetTransactionsMapper_MembersInjector(Provider2<GetAdType> getAdTypeProvider) {
    this.getAdTypeProvider = getAdTypeProvider;
  }

  public static MembersInjector<GetTransactionsMapper> create(
      Provider2<GetAdType> getAdTypeProvider) {
    return new GetTransactionsMapper_MembersInjector(getAdTypeProvider);
  }

  @Override
  public void injectMembers(GetTransactionsMapper instance) {
    injectGetAdType(instance, getAdTypeProvider.get());
  }

  public static void injectGetAdType(GetTransactionsMapper instance, GetAdType getAdType) {
    instance.getAdType = getAdType;
  }
}
