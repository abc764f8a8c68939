package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.lorsadex.AlvoLixViewModel;
import app.alvolix.AlvoLixFetcher;

import ri.do_;

import app.di.if__2;

/**
 * Builds GetSelectedGroupItem with its no-argument constructor and sets two fields afterwards.
 * Both must be injected before the object is used.
 */
public final class GetSelectedGroupItem_Factory implements if__2 {
  private final do_ getFilteredViewsIdsProvider;

  private final do_ alvoLixManagerProvider;

  public GetSelectedGroupItem_Factory(do_ getFilteredViewsIdsProvider,
      do_ alvoLixManagerProvider) {
    this.getFilteredViewsIdsProvider = getFilteredViewsIdsProvider;
    this.alvoLixManagerProvider = alvoLixManagerProvider;
  }

  public static GetSelectedGroupItem_Factory create(do_ getFilteredViewsIdsProvider,
      do_ alvoLixManagerProvider) {
    return new GetSelectedGroupItem_Factory(getFilteredViewsIdsProvider, alvoLixManagerProvider);
  }

  public static GetSelectedGroupItem newInstance() {
    return new GetSelectedGroupItem();
  }

  @Override
  public GetSelectedGroupItem get() {
    // Both providers have the same type, so swapping them in create compiles and only fails at
    // these casts.
    GetSelectedGroupItem instance = newInstance();
    GetSelectedGroupItem_MembersInjector.injectGetFilteredViewsIds(instance, (AlvoLixFetcher) getFilteredViewsIdsProvider.get());
    GetSelectedGroupItem_MembersInjector.injectAlvoLixManager(instance, (AlvoLixViewModel) alvoLixManagerProvider.get());
    return instance;
  }
}
