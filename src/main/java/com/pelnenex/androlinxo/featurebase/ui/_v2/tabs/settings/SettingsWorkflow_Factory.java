/*
 * Builds a SettingsWorkflow in two phases. The SettingsViewFactory goes to the constructor.
 * Twenty-one more dependencies are then pulled from their providers and handed to the static
 * methods of SettingsWorkflow_MembersInjector: use cases, user and account sources, session,
 * scheduler, tracker and preferences. The factory holds twenty-two providers and no other state,
 * and each get() call resolves all of them in a fixed order and returns a new workflow.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetPremiumValue;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsContentCardsDisplayed;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsEmailValueText;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsFlagSecureDisplayed;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsSecretQuestionValue;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSharingTitle;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetVersionName;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.IsAddFlagSecure;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduling.Scheduler;
import tracking.Tracker2;
import user.UserRepository;
import app.flags.LongOptOutChecker;
import app.flags.UserRepositoryHolder;
import app.flags.UserRepositoryWrapper;

import app.lorsadex.AlvoLixViewModel;

import account.GetAccounts;
import account.SynchronizeBankConnections;
import account.SyncStatusChecker;

import observers.Observer;

/**
 * Implements Dagger's Factory, so it can be passed wherever a Provider<SettingsWorkflow> is
 * expected, such as the eventHandler provider taken by SettingsScreen_Factory.
 */
public final class SettingsWorkflow_Factory implements Factory<SettingsWorkflow> {
  /**
   * Only this provider is used for construction; the other twenty-one feed member injection after
   * the constructor has returned.
   */
  private final Provider<SettingsViewFactory> viewFactoryProvider;

  /**
   * This provider and the six after it supply classes from the settings usecases package, each
   * passed to the inject method with the same base name, e.g. injectEmailValueText.
   */
  private final Provider<GetSettingsEmailValueText> emailValueTextProvider;

  private final Provider<GetVersionName> versionNameProvider;

  private final Provider<GetSettingsSecretQuestionValue> secretQuestionValueProvider;

  private final Provider<GetSettingsContentCardsDisplayed> contentCardsDisplayedProvider;

  private final Provider<GetSettingsFlagSecureDisplayed> flagSecureDisplayedProvider;

  private final Provider<GetSharingTitle> getSharingTitleProvider;

  private final Provider<GetPremiumValue> premiumValueProvider;

  /**
   * Field names follow the inject methods, not the types. For example,
   * hasBankConnectionRunningProvider supplies a SyncStatusChecker that goes to
   * injectHasBankConnectionRunning.
   */
  private final Provider<UserRepository> userRepositoryInterfaceProvider;

  private final Provider<DynamicDataInterface> dynamicDataInterfaceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SyncStatusChecker> hasBankConnectionRunningProvider;

  private final Provider<AlvoLixViewModel> alvoLixManagerProvider;

  /**
   * IsAddFlagSecure comes from the same usecases package as the first seven, though it is declared
   * among the other providers.
   */
  private final Provider<IsAddFlagSecure> isAddFlagSecureProvider;

  private final Provider<Tracker2> trackerProvider;

  /**
   * UserRepositoryHolder and UserRepositoryWrapper both come from app.flags and go to
   * injectObserveUserProperties and injectRequestUserProperties respectively; their types differ,
   * so the two cannot be swapped unnoticed.
   */
  private final Provider<UserRepositoryHolder> observeUserPropertiesProvider;

  private final Provider<UserRepositoryWrapper> requestUserPropertiesProvider;

  private final Provider<LongOptOutChecker> isSuggestionActivatedProvider;

  /**
   * GetAccounts and SynchronizeBankConnections come from the account package, which also supplies
   * GetBankConnections and DeleteBankConnection to SettingsComponent_Factory.
   */
  private final Provider<GetAccounts> getBankAccountsProvider;

  private final Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider;

  /**
   * Observer is also the type of preferencesProvider in SettingsComponent_Factory; both factories
   * hand it to a method named injectPreferences on their own target.
   */
  private final Provider<Observer> preferencesProvider;

  /**
   * Stores all twenty-two providers without calling any; this parameter order is the order create
   * must pass them in.
   */
  public SettingsWorkflow_Factory(Provider<SettingsViewFactory> viewFactoryProvider,
      Provider<GetSettingsEmailValueText> emailValueTextProvider,
      Provider<GetVersionName> versionNameProvider,
      Provider<GetSettingsSecretQuestionValue> secretQuestionValueProvider,
      Provider<GetSettingsContentCardsDisplayed> contentCardsDisplayedProvider,
      Provider<GetSettingsFlagSecureDisplayed> flagSecureDisplayedProvider,
      Provider<GetSharingTitle> getSharingTitleProvider,
      Provider<GetPremiumValue> premiumValueProvider,
      Provider<UserRepository> userRepositoryInterfaceProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<Session> sessionProvider, Provider<Scheduler> schedulerProvider,
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider<AlvoLixViewModel> alvoLixManagerProvider,
      Provider<IsAddFlagSecure> isAddFlagSecureProvider, Provider<Tracker2> trackerProvider,
      Provider<UserRepositoryHolder> observeUserPropertiesProvider,
      Provider<UserRepositoryWrapper> requestUserPropertiesProvider,
      Provider<LongOptOutChecker> isSuggestionActivatedProvider,
      Provider<GetAccounts> getBankAccountsProvider,
      Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider<Observer> preferencesProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.emailValueTextProvider = emailValueTextProvider;
    this.versionNameProvider = versionNameProvider;
    this.secretQuestionValueProvider = secretQuestionValueProvider;
    this.contentCardsDisplayedProvider = contentCardsDisplayedProvider;
    this.flagSecureDisplayedProvider = flagSecureDisplayedProvider;
    this.getSharingTitleProvider = getSharingTitleProvider;
    this.premiumValueProvider = premiumValueProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.dynamicDataInterfaceProvider = dynamicDataInterfaceProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    this.alvoLixManagerProvider = alvoLixManagerProvider;
    this.isAddFlagSecureProvider = isAddFlagSecureProvider;
    this.trackerProvider = trackerProvider;
    this.observeUserPropertiesProvider = observeUserPropertiesProvider;
    this.requestUserPropertiesProvider = requestUserPropertiesProvider;
    this.isSuggestionActivatedProvider = isSuggestionActivatedProvider;
    this.getBankAccountsProvider = getBankAccountsProvider;
    this.synchronizeBankConnectionsProvider = synchronizeBankConnectionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Forwards to the constructor. Every parameter has a different Provider type argument, so a
   * reordered call fails to compile instead of wiring the wrong dependency.
   */
  public static SettingsWorkflow_Factory create(
      Provider<SettingsViewFactory> viewFactoryProvider,
      Provider<GetSettingsEmailValueText> emailValueTextProvider,
      Provider<GetVersionName> versionNameProvider,
      Provider<GetSettingsSecretQuestionValue> secretQuestionValueProvider,
      Provider<GetSettingsContentCardsDisplayed> contentCardsDisplayedProvider,
      Provider<GetSettingsFlagSecureDisplayed> flagSecureDisplayedProvider,
      Provider<GetSharingTitle> getSharingTitleProvider,
      Provider<GetPremiumValue> premiumValueProvider,
      Provider<UserRepository> userRepositoryInterfaceProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<Session> sessionProvider, Provider<Scheduler> schedulerProvider,
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider<AlvoLixViewModel> alvoLixManagerProvider,
      Provider<IsAddFlagSecure> isAddFlagSecureProvider, Provider<Tracker2> trackerProvider,
      Provider<UserRepositoryHolder> observeUserPropertiesProvider,
      Provider<UserRepositoryWrapper> requestUserPropertiesProvider,
      Provider<LongOptOutChecker> isSuggestionActivatedProvider,
      Provider<GetAccounts> getBankAccountsProvider,
      Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider<Observer> preferencesProvider) {
    return new SettingsWorkflow_Factory(viewFactoryProvider, emailValueTextProvider, versionNameProvider, secretQuestionValueProvider, contentCardsDisplayedProvider, flagSecureDisplayedProvider, getSharingTitleProvider, premiumValueProvider, userRepositoryInterfaceProvider, dynamicDataInterfaceProvider, sessionProvider, schedulerProvider, hasBankConnectionRunningProvider, alvoLixManagerProvider, isAddFlagSecureProvider, trackerProvider, observeUserPropertiesProvider, requestUserPropertiesProvider, isSuggestionActivatedProvider, getBankAccountsProvider, synchronizeBankConnectionsProvider, preferencesProvider);
  }

  /**
   * Builds the workflow with only its view factory and sets none of the twenty-one injected
   * members, so direct callers must run the SettingsWorkflow_MembersInjector methods afterwards.
   */
  public static SettingsWorkflow newInstance(SettingsViewFactory viewFactory) {
    return new SettingsWorkflow(viewFactory);
  }

  @Override
  public SettingsWorkflow get() {
    // Construction comes first, so the SettingsWorkflow constructor runs before any injected
    // member is assigned and cannot read them.
    SettingsWorkflow instance = newInstance(viewFactoryProvider.get());
    // Providers are asked one at a time in the order below. If one throws, get() stops there, no
    // workflow is returned, and the providers further down are never called.
    SettingsWorkflow_MembersInjector.injectEmailValueText(instance, emailValueTextProvider.get());
    SettingsWorkflow_MembersInjector.injectVersionName(instance, versionNameProvider.get());
    SettingsWorkflow_MembersInjector.injectSecretQuestionValue(instance, secretQuestionValueProvider.get());
    SettingsWorkflow_MembersInjector.injectContentCardsDisplayed(instance, contentCardsDisplayedProvider.get());
    SettingsWorkflow_MembersInjector.injectFlagSecureDisplayed(instance, flagSecureDisplayedProvider.get());
    SettingsWorkflow_MembersInjector.injectGetSharingTitle(instance, getSharingTitleProvider.get());
    SettingsWorkflow_MembersInjector.injectPremiumValue(instance, premiumValueProvider.get());
    SettingsWorkflow_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    SettingsWorkflow_MembersInjector.injectDynamicDataInterface(instance, dynamicDataInterfaceProvider.get());
    SettingsWorkflow_MembersInjector.injectSession(instance, sessionProvider.get());
    SettingsWorkflow_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    SettingsWorkflow_MembersInjector.injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    SettingsWorkflow_MembersInjector.injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    SettingsWorkflow_MembersInjector.injectIsAddFlagSecure(instance, isAddFlagSecureProvider.get());
    SettingsWorkflow_MembersInjector.injectTracker(instance, trackerProvider.get());
    SettingsWorkflow_MembersInjector.injectObserveUserProperties(instance, observeUserPropertiesProvider.get());
    SettingsWorkflow_MembersInjector.injectRequestUserProperties(instance, requestUserPropertiesProvider.get());
    SettingsWorkflow_MembersInjector.injectIsSuggestionActivated(instance, isSuggestionActivatedProvider.get());
    SettingsWorkflow_MembersInjector.injectGetBankAccounts(instance, getBankAccountsProvider.get());
    SettingsWorkflow_MembersInjector.injectSynchronizeBankConnections(instance, synchronizeBankConnectionsProvider.get());
    // preferences is assigned last, so its provider is the final one asked on each get(). A new
    // member needs a field, a constructor parameter, a create parameter and a line here.
    SettingsWorkflow_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // A new workflow is returned on every call; whether any dependency is shared between workflows
    // depends on the providers.
    return instance;
  }
}
