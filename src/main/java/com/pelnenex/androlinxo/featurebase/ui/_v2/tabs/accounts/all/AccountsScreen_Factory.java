/*
 * Creates a new AccountsScreen on each get call from two observable streams and an
 * AccountsWorkflow, each taken from its own provider; newInstance is the typed construction path
 * shared with get.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import app.di.Provider2;
import app.di.ScopedFactory;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow;

import io.reactivex.Observable;

public final class AccountsScreen_Factory implements ScopedFactory<AccountsScreen> {
  /**
   * Expected to yield an Observable of AccountScreenData, while screenStateDataProvider should
   * yield one of AccountSavedStateData; the event handler provider must yield an AccountsWorkflow.
   */
  private final Provider2 screenDataProvider;

  private final Provider2 screenStateDataProvider;

  private final Provider2 eventHandlerProvider;

  public AccountsScreen_Factory(Provider2 screenDataProvider,
      Provider2 screenStateDataProvider,
      Provider2 eventHandlerProvider) {
    this.screenDataProvider = screenDataProvider;
    this.screenStateDataProvider = screenStateDataProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public AccountsScreen get() {
    // The casts are to the raw Observable type, so the generic element type is not checked here.
    // Swapping screenDataProvider and screenStateDataProvider would compile and raise no
    // ClassCastException at this point.
    return newInstance((Observable) screenDataProvider.get(), (Observable) screenStateDataProvider.get(), (AccountsWorkflow) eventHandlerProvider.get());
  }

  public static AccountsScreen_Factory create(
      Provider2 screenDataProvider,
      Provider2 screenStateDataProvider,
      Provider2 eventHandlerProvider) {
    return new AccountsScreen_Factory(screenDataProvider, screenStateDataProvider, eventHandlerProvider);
  }

  /**
   * Carries the generic element types, so direct callers get the compile-time check that the raw
   * casts in get lack.
   */
  public static AccountsScreen newInstance(Observable<AccountsScreen.AccountScreenData> screenData,
      Observable<AccountsScreen.AccountSavedStateData> screenStateData, AccountsWorkflow eventHandler) {
    return new AccountsScreen(screenData, screenStateData, eventHandler);
  }
}
