/*
 * Creates AccountDetailComponent objects in two stages. The AccountDetailScreen goes through the
 * constructor, and the bank connection subscriber, unsubscriber and Preferences are then set as
 * fields through AccountDetailComponent_MembersInjector. get forwards the four stored providers to
 * provideInstance, so each call reads every provider once and yields a fully injected component.
 * newAccountDetailComponent only runs the constructor and leaves the three injected fields for the
 * caller to fill.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail;

import com.pelnenex.androlinxo.core.preferences.Preferences;
import com.pelnenex.androlinxo.domain.interactor.bankconnection.BankConnectionUnsubscriber;
import com.pelnenex.androlinxo.domain.interactor.bankconnection.BankConnectionSubscriber;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailComponent_Factory implements Factory<AccountDetailComponent> {
  private final Provider<AccountDetailScreen> accountDetailScreenProvider;

  private final Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider;

  private final Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Only stores the providers; none is read until get or provideInstance runs.
   */
  public AccountDetailComponent_Factory(
      Provider<AccountDetailScreen> accountDetailScreenProvider,
      Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider,
      Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider,
      Provider<Preferences> preferencesProvider) {
    this.accountDetailScreenProvider = accountDetailScreenProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountDetailComponent get() {
    return provideInstance(accountDetailScreenProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider);
  }

  public static AccountDetailComponent provideInstance(
      Provider<AccountDetailScreen> accountDetailScreenProvider,
      Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider,
      Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider,
      Provider<Preferences> preferencesProvider) {
    // The screen is needed at construction, so it is resolved first; the remaining dependencies
    // can only be written once the instance exists.
    AccountDetailComponent instance = new AccountDetailComponent(accountDetailScreenProvider.get());
    // Fields are set through the members injector's static setters rather than through a
    // MembersInjector object, in the order subscriber, unsubscriber, preferences.
    AccountDetailComponent_MembersInjector.injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    AccountDetailComponent_MembersInjector.injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    AccountDetailComponent_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  /**
   * Static entry point for wiring; it wraps the providers without resolving any of them.
   */
  public static AccountDetailComponent_Factory create(
      Provider<AccountDetailScreen> accountDetailScreenProvider,
      Provider<BankConnectionSubscriber> subscribeBankConnectionStateProvider,
      Provider<BankConnectionUnsubscriber> unsubscribeBankConnectionStateProvider,
      Provider<Preferences> preferencesProvider) {
    return new AccountDetailComponent_Factory(accountDetailScreenProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider);
  }

  public static AccountDetailComponent newAccountDetailComponent(
      AccountDetailScreen accountDetailScreen) {
    return new AccountDetailComponent(accountDetailScreen);
  }
}
