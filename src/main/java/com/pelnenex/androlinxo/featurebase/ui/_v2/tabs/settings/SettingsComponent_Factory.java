/*
 * Builds a SettingsComponent in two phases. The SettingsScreen from settingsScreenProvider goes
 * into the constructor. Eight more dependencies are then pulled from their providers and written
 * into the new instance's fields through the static helpers of SettingsComponent_MembersInjector.
 * Each get() call asks every provider again and returns a new component, and the factory holds
 * only the nine providers and no other state.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import additionalinfo.messages.AdditionalInformationUiMapper;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.GetBankConnections;

import account.rule.AccountRuleEvaluator;

import app.build.Marker;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.payment.UserRepositoryAndConfig;

import observers.Observer;

/**
 * Implements Dagger's Factory, so an instance can stand wherever a Provider<SettingsComponent> is
 * expected.
 */
public final class SettingsComponent_Factory implements Factory<SettingsComponent> {
  /**
   * Only this provider's value reaches the SettingsComponent constructor; the other eight feed
   * field injection after construction.
   */
  private final Provider<SettingsScreen> settingsScreenProvider;

  private final Provider<AccountObserver> subscribeBankConnectionStateProvider;

  private final Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  private final Provider<Observer> preferencesProvider;

  /**
   * Supplies a UserRepositoryAndConfig, which get() stores in the component's
   * isOxlinPaymentFeatureAvailable field.
   */
  private final Provider<UserRepositoryAndConfig> isOxlinPaymentFeatureAvailableProvider;

  private final Provider<GetBankConnections> getBankConnectionsProvider;

  private final Provider<AccountRuleEvaluator> getAdditionalAccountInformationProvider;

  private final Provider<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider;

  private final Provider<Marker> buildConfigInterfaceProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get(). A null provider
   * is only noticed there, as a NullPointerException.
   */
  public SettingsComponent_Factory(Provider<SettingsScreen> settingsScreenProvider,
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<Observer> preferencesProvider,
      Provider<UserRepositoryAndConfig> isOxlinPaymentFeatureAvailableProvider,
      Provider<GetBankConnections> getBankConnectionsProvider,
      Provider<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      Provider<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider,
      Provider<Marker> buildConfigInterfaceProvider) {
    this.settingsScreenProvider = settingsScreenProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.preferencesProvider = preferencesProvider;
    this.isOxlinPaymentFeatureAvailableProvider = isOxlinPaymentFeatureAvailableProvider;
    this.getBankConnectionsProvider = getBankConnectionsProvider;
    this.getAdditionalAccountInformationProvider = getAdditionalAccountInformationProvider;
    this.getAdditionalInformationUIModelForBankAccountProvider = getAdditionalInformationUIModelForBankAccountProvider;
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
  }

  /**
   * Forwards to the constructor. The nine parameter types are all distinct Provider type
   * arguments, so passing providers in the wrong order fails to compile rather than mixing up
   * fields.
   */
  public static SettingsComponent_Factory create(
      Provider<SettingsScreen> settingsScreenProvider,
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<Observer> preferencesProvider,
      Provider<UserRepositoryAndConfig> isOxlinPaymentFeatureAvailableProvider,
      Provider<GetBankConnections> getBankConnectionsProvider,
      Provider<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      Provider<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider,
      Provider<Marker> buildConfigInterfaceProvider) {
    return new SettingsComponent_Factory(settingsScreenProvider,
        subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider,
        isOxlinPaymentFeatureAvailableProvider, getBankConnectionsProvider, getAdditionalAccountInformationProvider,
        getAdditionalInformationUIModelForBankAccountProvider, buildConfigInterfaceProvider);
  }

  /**
   * Builds the component from its constructor argument alone and sets none of the eight injected
   * fields, so a caller using this directly must run the inject methods afterwards.
   */
  public static SettingsComponent newInstance(SettingsScreen initialRendering) {
    return new SettingsComponent(initialRendering);
  }

  @Override
  public SettingsComponent get() {
    // Construction comes first, so the SettingsComponent constructor runs before any injected
    // field is assigned and cannot read them.
    SettingsComponent instance = newInstance(settingsScreenProvider.get());
    // The eight assignments below match, one for one and in the same order, those in
    // SettingsComponent_MembersInjector.injectMembers; a field added to one place needs adding to
    // the other.
    SettingsComponent_MembersInjector.injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    SettingsComponent_MembersInjector.injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    SettingsComponent_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SettingsComponent_MembersInjector.injectIsOxlinPaymentFeatureAvailable(instance, isOxlinPaymentFeatureAvailableProvider.get());
    SettingsComponent_MembersInjector.injectGetBankConnections(instance, getBankConnectionsProvider.get());
    SettingsComponent_MembersInjector.injectGetAdditionalAccountInformation(instance, getAdditionalAccountInformationProvider.get());
    SettingsComponent_MembersInjector.injectGetAdditionalInformationUIModelForBankAccount(instance, getAdditionalInformationUIModelForBankAccountProvider.get());
    SettingsComponent_MembersInjector.injectBuildConfigInterface(instance, buildConfigInterfaceProvider.get());
    // The returned component is new on every call; whether its dependencies are shared with other
    // components depends on what each provider returns.
    return instance;
  }
}
