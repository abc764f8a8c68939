/*
 * Fills the res and pref fields of a DraviRoHeaderLayout that already exists, working as a dagger
 * MembersInjector. The constructor and create only store the two providers. Nothing is fetched
 * until injectMembers runs, and it then passes the values to the static setters. Other code can
 * also call those setters directly.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro;

import app.di.Provider2;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import observers.Observer;

public final class DraviRoHeaderLayout_MembersInjector implements MembersInjector<DraviRoHeaderLayout> {
  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<Observer> prefProvider;

  public DraviRoHeaderLayout_MembersInjector(Provider2<ResourceProvider> resProvider,
      Provider2<Observer> prefProvider) {
    this.resProvider = resProvider;
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<DraviRoHeaderLayout> create(
      Provider2<ResourceProvider> resProvider, Provider2<Observer> prefProvider) {
    return new DraviRoHeaderLayout_MembersInjector(resProvider, prefProvider);
  }

  @Override
  public void injectMembers(DraviRoHeaderLayout instance) {
    // Res is set before pref. Each call asks both providers again, so a second call may overwrite
    // both fields, depending on how the providers are bound.
    injectRes(instance, resProvider.get());
    injectPref(instance, prefProvider.get());
  }

  public static void injectRes(DraviRoHeaderLayout instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectPref(DraviRoHeaderLayout instance, Observer pref) {
    instance.pref = pref;
  }
}
