/*
 * Builds a GetSelectedGroupItem with its no-argument constructor, then sets two fields through
 * GetSelectedGroupItem_MembersInjector. One comes from a provider cast to AlvoLixFetcher, the
 * other from a provider cast to AlvoLixViewModel.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.lorsadex.AlvoLixViewModel;
import app.alvolix.AlvoLixFetcher;

import app.di.Provider2;

import dagger.internal.Factory;

public final class GetSelectedGroupItem_Factory implements Factory<GetSelectedGroupItem> {
  private final Provider2 getFilteredViewsIdsProvider;

  private final Provider2 alvoLixManagerProvider;

  /**
   * Both parameters are Provider2, so their order is the only thing tying each one to its field.
   */
  public GetSelectedGroupItem_Factory(Provider2 getFilteredViewsIdsProvider,
      Provider2 alvoLixManagerProvider) {
    this.getFilteredViewsIdsProvider = getFilteredViewsIdsProvider;
    this.alvoLixManagerProvider = alvoLixManagerProvider;
  }

  public static GetSelectedGroupItem_Factory create(Provider2 getFilteredViewsIdsProvider,
      Provider2 alvoLixManagerProvider) {
    return new GetSelectedGroupItem_Factory(getFilteredViewsIdsProvider, alvoLixManagerProvider);
  }

  /**
   * The returned object has neither field set until get() injects them.
   */
  public static GetSelectedGroupItem newInstance() {
    return new GetSelectedGroupItem();
  }

  @Override
  public GetSelectedGroupItem get() {
    GetSelectedGroupItem instance = newInstance();
    // The fetcher is injected before the view model. Either cast throws ClassCastException if its
    // provider is bound to another type.
    GetSelectedGroupItem_MembersInjector.injectGetFilteredViewsIds(instance, (AlvoLixFetcher) getFilteredViewsIdsProvider.get());
    GetSelectedGroupItem_MembersInjector.injectAlvoLixManager(instance, (AlvoLixViewModel) alvoLixManagerProvider.get());
    return instance;
  }
}
