/*
 * Sets the getAdType field of a GetTaggedTransactionItems after construction, working as a dagger
 * MembersInjector with one provider. injectMembers asks that provider on each call and passes the
 * value to the static injectGetAdType. GetTaggedTransactionItems_Factory also calls that setter
 * directly with its own provider.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases;

import ads.GetAdType;

import app.di.Provider2;

import dagger.MembersInjector;

public final class GetTaggedTransactionItems_MembersInjector implements MembersInjector<GetTaggedTransactionItems> {
  private final Provider2<GetAdType> getAdTypeProvider;

  public GetTaggedTransactionItems_MembersInjector(
      Provider2<GetAdType> getAdTypeProvider) {
    this.getAdTypeProvider = getAdTypeProvider;
  }

  public static MembersInjector<GetTaggedTransactionItems> create(
      Provider2<GetAdType> getAdTypeProvider) {
    return new GetTaggedTransactionItems_MembersInjector(getAdTypeProvider);
  }

  @Override
  public void injectMembers(GetTaggedTransactionItems instance) {
    injectGetAdType(instance, getAdTypeProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package.
   */
  public static void injectGetAdType(GetTaggedTransactionItems instance,
      GetAdType getAdType) {
    instance.getAdType = getAdType;
  }
}
