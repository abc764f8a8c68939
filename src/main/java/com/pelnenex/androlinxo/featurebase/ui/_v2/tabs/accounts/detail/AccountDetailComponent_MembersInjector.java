/*
 * Fills the bank connection subscriber, unsubscriber and Preferences fields of an
 * AccountDetailComponent that already exists. injectMembers reads the three stored providers and
 * hands each value to its static setter. AccountDetailComponent_Factory also calls those setters
 * directly after it constructs a component, so both routes write the same fields the same way.
 * Each setter assigns the field directly, so those fields must be visible from this package.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail;

import com.pelnenex.androlinxo.core.preferences.Preferences;
import com.pelnenex.androlinxo.domain.interactor.bankconnection.BankConnectionUnsubscriber;
import com.pelnenex.androlinxo.domain.interactor.bankconnection.BankConnectionSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailComponent_MembersInjector implements MembersInjector<AccountDetailComponent> {
  private final Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider;

  private final Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider;

  private final Provider<Preferences> preferencesProvider;

  public AccountDetailComponent_MembersInjector(
      Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider,
      Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider,
      Provider<Preferences> preferencesProvider) {
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountDetailComponent> create(
      Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider,
      Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider,
      Provider<Preferences> preferencesProvider) {
    return new AccountDetailComponent_MembersInjector(subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AccountDetailComponent instance) {
    // Providers are read on every call, so calling injectMembers again overwrites all three fields
    // with whatever the providers return at that time.
    injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Plain assignment with no null check; a later call replaces the earlier value.
   */
  public static void injectSubscribeBankConnectionState(AccountDetailComponent instance,
      BankConnectionSubscriber subscribeBankConnectionState) {
    instance.subscribeBankConnectionState = subscribeBankConnectionState;
  }

  public static void injectUnsubscribeBankConnectionState(AccountDetailComponent instance,
      BankConnectionUnsubscriber unsubscribeBankConnectionState) {
    instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
  }

  public static void injectPreferences(AccountDetailComponent instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
