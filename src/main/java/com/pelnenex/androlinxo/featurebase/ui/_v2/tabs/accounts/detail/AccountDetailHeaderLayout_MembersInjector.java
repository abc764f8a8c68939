/*
 * Fills the preferences field of an AccountDetailHeaderLayout with a SharedPreferencesStore, which
 * is fetched from the stored provider each time injectMembers runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail;

import dagger.MembersInjector;

import observers.SharedPreferencesStore;

import app.di.Provider2;

public final class AccountDetailHeaderLayout_MembersInjector implements MembersInjector {
  private final Provider2 preferencesProvider;

  public AccountDetailHeaderLayout_MembersInjector(Provider2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector create(Provider2 preferencesProvider) {
    return new AccountDetailHeaderLayout_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if the object is not an AccountDetailHeaderLayout, so
    // callers must pass only that type.
    injectMembers((AccountDetailHeaderLayout) instance);
  }

  public void injectMembers(AccountDetailHeaderLayout instance) {
    injectPreferences(instance, (SharedPreferencesStore) preferencesProvider.get());
  }

  public static void injectPreferences(AccountDetailHeaderLayout instance, SharedPreferencesStore preferences) {
    instance.preferences = preferences;
  }
}
