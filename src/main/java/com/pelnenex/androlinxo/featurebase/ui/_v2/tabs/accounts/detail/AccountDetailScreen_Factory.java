/*
 * Builds AccountDetailScreen instances from an Observable of screen data and an AccountsWorkflow
 * event handler, each pulled from its own provider; newInstance lets callers supply both values
 * directly.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow;

import app.di.Provider2;

import app.di.ScopedFactory;

import io.reactivex.Observable;

public final class AccountDetailScreen_Factory implements ScopedFactory {
  private final Provider2 screenDataProvider;

  private final Provider2 eventHandlerProvider;

  public AccountDetailScreen_Factory(Provider2 screenDataProvider,
      Provider2 eventHandlerProvider) {
    this.screenDataProvider = screenDataProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static AccountDetailScreen_Factory create(Provider2 screenDataProvider,
      Provider2 eventHandlerProvider) {
    return new AccountDetailScreen_Factory(screenDataProvider, eventHandlerProvider);
  }

  public static AccountDetailScreen newInstance(
      Observable<AccountDetailScreen.AccountDetailScreenData> screenData, AccountsWorkflow eventHandler) {
    return new AccountDetailScreen(screenData, eventHandler);
  }

  @Override
  public AccountDetailScreen get() {
    // Each call asks both providers again and constructs a new screen, so screens are not shared
    // between calls to get.
    return newInstance((Observable) screenDataProvider.get(), (AccountsWorkflow) eventHandlerProvider.get());
  }
}
