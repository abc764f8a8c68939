/*
 * Dagger members injector for AccountsComponent that stores six providers. On injectMembers it
 * pulls one value from each and writes it into the matching field. The static inject methods are
 * also called by AccountsComponent_Factory after it constructs a component, so both paths assign
 * fields through the same code. The screen is not handled here because it is a constructor
 * argument.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import app.di.Provider2;

import account.AccountObserver;
import account.DeleteBankConnection;
import app.braze.BrazeUserSync;
import app.connection.DateFormatter;
import app.dialog.ResourceProvider;
import observers.Observer;

public final class AccountsComponent_MembersInjector implements dagger.MembersInjector {
  /**
   * Raw Provider2 fields; the casts in injectMembers are the only type check, so a provider wired
   * to the wrong field fails there with ClassCastException.
   */
  private final Provider2 brazeWrapperProvider;

  private final Provider2 subscribeBankConnectionStateProvider;

  private final Provider2 unsubscribeBankConnectionStateProvider;

  private final Provider2 getLastSyncFormattedStringProvider;

  private final Provider2 resProvider;

  private final Provider2 preferencesProvider;

  public AccountsComponent_MembersInjector(Provider2 brazeWrapperProvider,
      Provider2 subscribeBankConnectionStateProvider,
      Provider2 unsubscribeBankConnectionStateProvider,
      Provider2 getLastSyncFormattedStringProvider,
      Provider2 resProvider, Provider2 preferencesProvider) {
    this.brazeWrapperProvider = brazeWrapperProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.getLastSyncFormattedStringProvider = getLastSyncFormattedStringProvider;
    this.resProvider = resProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Equivalent to the constructor and returns the raw MembersInjector type; argument order must
   * match the field each provider serves.
   */
  public static dagger.MembersInjector create(
      Provider2 brazeWrapperProvider,
      Provider2 subscribeBankConnectionStateProvider,
      Provider2 unsubscribeBankConnectionStateProvider,
      Provider2 getLastSyncFormattedStringProvider,
      Provider2 resProvider, Provider2 preferencesProvider) {
    return new AccountsComponent_MembersInjector(brazeWrapperProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, getLastSyncFormattedStringProvider, resProvider, preferencesProvider);
  }

  /**
   * Raw overload from the MembersInjector interface; a non-AccountsComponent argument throws
   * ClassCastException before any field is touched.
   */
  public void injectMembers(Object o) {
    injectMembers((AccountsComponent) o);
  }

  /**
   * Calls get once on each provider per injection, in field order. If one throws, the earlier
   * fields are already overwritten and the later ones are left as they were.
   */
  public void injectMembers(AccountsComponent instance) {
    injectBrazeWrapper(instance, (BrazeUserSync) brazeWrapperProvider.get());
    injectSubscribeBankConnectionState(instance, (AccountObserver) subscribeBankConnectionStateProvider.get());
    injectUnsubscribeBankConnectionState(instance, (DeleteBankConnection) unsubscribeBankConnectionStateProvider.get());
    injectGetLastSyncFormattedString(instance, (DateFormatter) getLastSyncFormattedStringProvider.get());
    injectRes(instance, (ResourceProvider) resProvider.get());
    injectPreferences(instance, (Observer) preferencesProvider.get());
  }

  /**
   * Static setters assign directly with no null check, so a null from a provider is stored
   * unchanged.
   */
  public static void injectBrazeWrapper(AccountsComponent instance, BrazeUserSync brazeWrapper) {
    instance.brazeWrapper = brazeWrapper;
  }

  public static void injectSubscribeBankConnectionState(AccountsComponent instance,
      AccountObserver subscribeBankConnectionState) {
    instance.subscribeBankConnectionState = subscribeBankConnectionState;
  }

  public static void injectUnsubscribeBankConnectionState(AccountsComponent instance,
      DeleteBankConnection unsubscribeBankConnectionState) {
    instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
  }

  public static void injectGetLastSyncFormattedString(AccountsComponent instance,
      DateFormatter getLastSyncFormattedString) {
    instance.getLastSyncFormattedString = getLastSyncFormattedString;
  }

  public static void injectRes(AccountsComponent instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectPreferences(AccountsComponent instance, Observer preferences) {
    instance.preferences = preferences;
  }
}
