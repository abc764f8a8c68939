/*
 * Builds a new AccountsComponent on every get call. First it constructs the component from the
 * AccountsScreen provider, then it fills six further fields through the static setters of
 * AccountsComponent_MembersInjector. Constructor injection therefore comes before field injection,
 * and field assignment stays in the injector class. Each get asks every provider once, so a fresh
 * component results each time unless the caller keeps one.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import app.di.Provider2;
import app.di.ScopedFactory;

import account.AccountObserver;
import account.DeleteBankConnection;
import app.braze.BrazeUserSync;
import app.connection.DateFormatter;
import app.dialog.ResourceProvider;
import observers.Observer;

public final class AccountsComponent_Factory implements ScopedFactory<AccountsComponent> {
  /**
   * The only provider fed to the constructor; the other six are used solely by the field setters
   * in get.
   */
  private final Provider2 accountsScreenProvider;

  private final Provider2 brazeWrapperProvider;

  private final Provider2 subscribeBankConnectionStateProvider;

  private final Provider2 unsubscribeBankConnectionStateProvider;

  private final Provider2 getLastSyncFormattedStringProvider;

  private final Provider2 resProvider;

  private final Provider2 preferencesProvider;

  public AccountsComponent_Factory(Provider2 accountsScreenProvider,
      Provider2 brazeWrapperProvider,
      Provider2 subscribeBankConnectionStateProvider,
      Provider2 unsubscribeBankConnectionStateProvider,
      Provider2 getLastSyncFormattedStringProvider,
      Provider2 resProvider,
      Provider2 preferencesProvider) {
    this.accountsScreenProvider = accountsScreenProvider;
    this.brazeWrapperProvider = brazeWrapperProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.getLastSyncFormattedStringProvider = getLastSyncFormattedStringProvider;
    this.resProvider = resProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountsComponent get() {
    AccountsComponent instance = newInstance((AccountsScreen) accountsScreenProvider.get());
    AccountsComponent_MembersInjector.injectBrazeWrapper(instance, (BrazeUserSync) brazeWrapperProvider.get());
    AccountsComponent_MembersInjector.injectSubscribeBankConnectionState(instance, (AccountObserver) subscribeBankConnectionStateProvider.get());
    AccountsComponent_MembersInjector.injectUnsubscribeBankConnectionState(instance, (DeleteBankConnection) unsubscribeBankConnectionStateProvider.get());
    AccountsComponent_MembersInjector.injectGetLastSyncFormattedString(instance, (DateFormatter) getLastSyncFormattedStringProvider.get());
    AccountsComponent_MembersInjector.injectRes(instance, (ResourceProvider) resProvider.get());
    AccountsComponent_MembersInjector.injectPreferences(instance, (Observer) preferencesProvider.get());
    return instance;
  }

  /**
   * Same as the constructor; the argument order must match the field each provider serves, because
   * the raw Provider2 type lets a swap compile.
   */
  public static AccountsComponent_Factory create(
      Provider2 accountsScreenProvider,
      Provider2 brazeWrapperProvider,
      Provider2 subscribeBankConnectionStateProvider,
      Provider2 unsubscribeBankConnectionStateProvider,
      Provider2 getLastSyncFormattedStringProvider,
      Provider2 resProvider, Provider2 preferencesProvider) {
    return new AccountsComponent_Factory(accountsScreenProvider, brazeWrapperProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, getLastSyncFormattedStringProvider, resProvider, preferencesProvider);
  }

  /**
   * Sets none of the six injected fields itself; get fills them right after this call, and a
   * direct caller must do the same.
   */
  public static AccountsComponent newInstance(AccountsScreen accountsScreen) {
    return new AccountsComponent(accountsScreen);
  }
}
