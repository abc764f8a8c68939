/*
 * Fills the eight dependency fields of an already constructed SettingsComponent. An instance holds
 * one provider per field. injectMembers calls each provider once, in a fixed order, and passes the
 * value to a static inject method that writes it straight into the matching field.
 * SettingsComponent_Factory.get() also calls these static methods, so both paths assign fields
 * through the same code. The SettingsScreen constructor argument is not handled here.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import additionalinfo.messages.AdditionalInformationUiMapper;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.GetBankConnections;

import account.rule.AccountRuleEvaluator;

import app.build.Marker;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.payment.UserRepositoryAndConfig;

import observers.Observer;

/**
 * Implements Dagger's MembersInjector, which injects into an object created elsewhere, whereas a
 * Factory also creates the object.
 */
public final class SettingsComponent_MembersInjector implements MembersInjector<SettingsComponent> {
  /**
   * Unlike SettingsComponent_Factory, there is no SettingsScreen provider here, because this class
   * never constructs a component.
   */
  private final Provider<AccountObserver> subscribeBankConnectionStateProvider;

  private final Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  private final Provider<Observer> preferencesProvider;

  private final Provider<UserRepositoryAndConfig> isOxlinPaymentFeatureAvailableProvider;

  private final Provider<GetBankConnections> getBankConnectionsProvider;

  private final Provider<AccountRuleEvaluator> getAdditionalAccountInformationProvider;

  private final Provider<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider;

  private final Provider<Marker> buildConfigInterfaceProvider;

  /**
   * Keeps the providers unresolved; each is first called when injectMembers runs, and a null one
   * surfaces there as a NullPointerException.
   */
  public SettingsComponent_MembersInjector(
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<Observer> preferencesProvider,
      Provider<UserRepositoryAndConfig> isOxlinPaymentFeatureAvailableProvider,
      Provider<GetBankConnections> getBankConnectionsProvider,
      Provider<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      Provider<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider,
      Provider<Marker> buildConfigInterfaceProvider) {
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
   * Returns the interface type, so callers depend only on injectMembers. Every call builds a new
   * injector over the given providers.
   */
  public static MembersInjector<SettingsComponent> create(
      Provider<AccountObserver> subscribeBankConnectionStateProvider,
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider<Observer> preferencesProvider,
      Provider<UserRepositoryAndConfig> isOxlinPaymentFeatureAvailableProvider,
      Provider<GetBankConnections> getBankConnectionsProvider,
      Provider<AccountRuleEvaluator> getAdditionalAccountInformationProvider,
      Provider<AdditionalInformationUiMapper> getAdditionalInformationUIModelForBankAccountProvider,
      Provider<Marker> buildConfigInterfaceProvider) {
    return new SettingsComponent_MembersInjector(subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider, isOxlinPaymentFeatureAvailableProvider, getBankConnectionsProvider, getAdditionalAccountInformationProvider, getAdditionalInformationUIModelForBankAccountProvider, buildConfigInterfaceProvider);
  }

  /**
   * Can be called again on the same instance; each call asks every provider anew and overwrites
   * all eight fields with the latest values.
   */
  @Override
  public void injectMembers(SettingsComponent instance) {
    // The order of these calls decides the order in which providers are asked, and
    // SettingsComponent_Factory.get() uses the same order.
    SettingsComponent_MembersInjector.injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    SettingsComponent_MembersInjector.injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    SettingsComponent_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SettingsComponent_MembersInjector.injectIsOxlinPaymentFeatureAvailable(instance, isOxlinPaymentFeatureAvailableProvider.get());
    SettingsComponent_MembersInjector.injectGetBankConnections(instance, getBankConnectionsProvider.get());
    SettingsComponent_MembersInjector.injectGetAdditionalAccountInformation(instance, getAdditionalAccountInformationProvider.get());
    SettingsComponent_MembersInjector.injectGetAdditionalInformationUIModelForBankAccount(instance, getAdditionalInformationUIModelForBankAccountProvider.get());
    SettingsComponent_MembersInjector.injectBuildConfigInterface(instance, buildConfigInterfaceProvider.get());
  }

  /**
   * Each static inject method writes directly to a SettingsComponent field, so those fields must
   * stay accessible from this package; making one private would stop this class compiling.
   */
  public static void injectSubscribeBankConnectionState(SettingsComponent instance,
      AccountObserver subscribeBankConnectionState) {
    // Assigns with no null check, so a null value leaves the field null.
    instance.subscribeBankConnectionState = subscribeBankConnectionState;
  }

  public static void injectUnsubscribeBankConnectionState(SettingsComponent instance,
      DeleteBankConnection unsubscribeBankConnectionState) {
    instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
  }

  public static void injectPreferences(SettingsComponent instance, Observer preferences) {
    instance.preferences = preferences;
  }

  public static void injectIsOxlinPaymentFeatureAvailable(SettingsComponent instance,
      UserRepositoryAndConfig isOxlinPaymentFeatureAvailable) {
    instance.isOxlinPaymentFeatureAvailable = isOxlinPaymentFeatureAvailable;
  }

  public static void injectGetBankConnections(SettingsComponent instance,
      GetBankConnections getBankConnections) {
    instance.getBankConnections = getBankConnections;
  }

  public static void injectGetAdditionalAccountInformation(SettingsComponent instance,
      AccountRuleEvaluator getAdditionalAccountInformation) {
    instance.getAdditionalAccountInformation = getAdditionalAccountInformation;
  }

  public static void injectGetAdditionalInformationUIModelForBankAccount(
      SettingsComponent instance,
      AdditionalInformationUiMapper getAdditionalInformationUIModelForBankAccount) {
    instance.getAdditionalInformationUIModelForBankAccount = getAdditionalInformationUIModelForBankAccount;
  }

  public static void injectBuildConfigInterface(SettingsComponent instance,
      Marker buildConfigInterface) {
    // Last of the eight fields. A new injected dependency needs its own static method like this
    // one, plus a call in injectMembers and in SettingsComponent_Factory.get().
    instance.buildConfigInterface = buildConfigInterface;
  }
}
