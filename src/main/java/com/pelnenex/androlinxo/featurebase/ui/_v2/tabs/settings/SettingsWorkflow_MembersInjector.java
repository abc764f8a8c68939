/*
 * Fills the twenty-one injectable fields of an already built SettingsWorkflow through Dagger's
 * MembersInjector contract. Each dependency sits behind its own Provider2, held in a final field.
 * injectMembers calls get() on every provider and passes the result to a public static setter that
 * writes the matching field on the instance. Since the fields are written after construction,
 * SettingsWorkflow must not rely on them until injectMembers has run. The setters can also be used
 * alone, setting one field without touching the providers.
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

import account.GetAccounts;
import account.SyncStatusChecker;
import account.SynchronizeBankConnections;
import app.flags.LongOptOutChecker;
import app.flags.UserRepositoryHolder;
import app.flags.UserRepositoryWrapper;
import app.lorsadex.AlvoLixViewModel;
import dagger.MembersInjector;
import observers.Observer;
import app.di.Provider2;
import scheduling.Scheduler;
import tracking.Tracker2;
import user.UserRepository;

/**
 * Holds providers rather than values, so no dependency is fetched when the injector is built.
 * Whether repeated injectMembers runs receive the same objects or new ones depends on each
 * Provider2's get(), which this class does not control.
 */
public final class SettingsWorkflow_MembersInjector implements MembersInjector<SettingsWorkflow> {
  /**
   * Source of the value stored in emailValueText; it is first asked for a value inside
   * injectMembers, never in the constructor.
   */
  private final Provider2<GetSettingsEmailValueText> emailValueTextProvider;

  private final Provider2<GetVersionName> versionNameProvider;

  private final Provider2<GetSettingsSecretQuestionValue> secretQuestionValueProvider;

  private final Provider2<GetSettingsContentCardsDisplayed> contentCardsDisplayedProvider;

  private final Provider2<GetSettingsFlagSecureDisplayed> flagSecureDisplayedProvider;

  private final Provider2<GetSharingTitle> getSharingTitleProvider;

  private final Provider2<GetPremiumValue> premiumValueProvider;

  /**
   * Provider fields are named after the SettingsWorkflow field they fill rather than the provided
   * type; here a UserRepository ends up in userRepositoryInterface.
   */
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<DynamicDataInterface> dynamicDataInterfaceProvider;

  private final Provider2<Session> sessionProvider;

  private final Provider2<Scheduler> schedulerProvider;

  /**
   * Supplies a SyncStatusChecker that lands in the field hasBankConnectionRunning, so trace its
   * uses by the field name, not the type.
   */
  private final Provider2<SyncStatusChecker> hasBankConnectionRunningProvider;

  /**
   * An AlvoLixViewModel is stored in the field alvoLixManager.
   */
  private final Provider2<AlvoLixViewModel> alvoLixManagerProvider;

  private final Provider2<IsAddFlagSecure> isAddFlagSecureProvider;

  private final Provider2<Tracker2> trackerProvider;

  /**
   * A UserRepositoryHolder fills observeUserProperties, while the next provider's
   * UserRepositoryWrapper fills requestUserProperties; their types differ, so swapping the two
   * gives a compile error.
   */
  private final Provider2<UserRepositoryHolder> observeUserPropertiesProvider;

  private final Provider2<UserRepositoryWrapper> requestUserPropertiesProvider;

  /**
   * A LongOptOutChecker is stored in the field isSuggestionActivated.
   */
  private final Provider2<LongOptOutChecker> isSuggestionActivatedProvider;

  private final Provider2<GetAccounts> getBankAccountsProvider;

  private final Provider2<SynchronizeBankConnections> synchronizeBankConnectionsProvider;

  /**
   * An Observer is stored in the field preferences.
   */
  private final Provider2<Observer> preferencesProvider;

  /**
   * Stores each provider in the field of the same name, with no null checks and no calls to get().
   * Every parameter has a distinct type argument, so swapping two arguments fails to compile
   * rather than injecting the wrong object.
   */
  public SettingsWorkflow_MembersInjector(
      Provider2<GetSettingsEmailValueText> emailValueTextProvider,
      Provider2<GetVersionName> versionNameProvider,
      Provider2<GetSettingsSecretQuestionValue> secretQuestionValueProvider,
      Provider2<GetSettingsContentCardsDisplayed> contentCardsDisplayedProvider,
      Provider2<GetSettingsFlagSecureDisplayed> flagSecureDisplayedProvider,
      Provider2<GetSharingTitle> getSharingTitleProvider,
      Provider2<GetPremiumValue> premiumValueProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider2<Session> sessionProvider,
      Provider2<Scheduler> schedulerProvider,
      Provider2<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<IsAddFlagSecure> isAddFlagSecureProvider,
      Provider2<Tracker2> trackerProvider,
      Provider2<UserRepositoryHolder> observeUserPropertiesProvider,
      Provider2<UserRepositoryWrapper> requestUserPropertiesProvider,
      Provider2<LongOptOutChecker> isSuggestionActivatedProvider,
      Provider2<GetAccounts> getBankAccountsProvider,
      Provider2<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider2<Observer> preferencesProvider) {
    // These lines only assign. A null provider is accepted here and throws NullPointerException
    // only later, when injectMembers calls get() on it.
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
   * Static factory that only forwards its arguments, in the same order, to the constructor. Its
   * declared return type is the MembersInjector interface, so callers depend on the contract
   * rather than on this class.
   */
  public static MembersInjector<SettingsWorkflow> create(
      Provider2<GetSettingsEmailValueText> emailValueTextProvider,
      Provider2<GetVersionName> versionNameProvider,
      Provider2<GetSettingsSecretQuestionValue> secretQuestionValueProvider,
      Provider2<GetSettingsContentCardsDisplayed> contentCardsDisplayedProvider,
      Provider2<GetSettingsFlagSecureDisplayed> flagSecureDisplayedProvider,
      Provider2<GetSharingTitle> getSharingTitleProvider,
      Provider2<GetPremiumValue> premiumValueProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider2<Session> sessionProvider,
      Provider2<Scheduler> schedulerProvider,
      Provider2<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<IsAddFlagSecure> isAddFlagSecureProvider,
      Provider2<Tracker2> trackerProvider,
      Provider2<UserRepositoryHolder> observeUserPropertiesProvider,
      Provider2<UserRepositoryWrapper> requestUserPropertiesProvider,
      Provider2<LongOptOutChecker> isSuggestionActivatedProvider,
      Provider2<GetAccounts> getBankAccountsProvider,
      Provider2<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider2<Observer> preferencesProvider) {
    // Builds a new injector on every call; nothing is cached, so two calls yield two independent
    // injectors that share the same providers.
    return new SettingsWorkflow_MembersInjector(emailValueTextProvider, versionNameProvider, secretQuestionValueProvider, contentCardsDisplayedProvider, flagSecureDisplayedProvider, getSharingTitleProvider, premiumValueProvider, userRepositoryInterfaceProvider, dynamicDataInterfaceProvider, sessionProvider, schedulerProvider, hasBankConnectionRunningProvider, alvoLixManagerProvider, isAddFlagSecureProvider, trackerProvider, observeUserPropertiesProvider, requestUserPropertiesProvider, isSuggestionActivatedProvider, getBankAccountsProvider, synchronizeBankConnectionsProvider, preferencesProvider);
  }

  /**
   * Calls get() on each provider exactly once per run, in field declaration order, and writes each
   * result right away. If a get() throws, the fields set before it keep their new values and the
   * rest keep whatever they held, so a failed run can leave the workflow partly injected.
   */
  @Override
  public void injectMembers(SettingsWorkflow instance) {
    // Each setter writes a distinct field, so reordering these calls changes no final value unless
    // one provider's get() depends on another having been called first.
    injectEmailValueText(instance, emailValueTextProvider.get());
    injectVersionName(instance, versionNameProvider.get());
    injectSecretQuestionValue(instance, secretQuestionValueProvider.get());
    injectContentCardsDisplayed(instance, contentCardsDisplayedProvider.get());
    injectFlagSecureDisplayed(instance, flagSecureDisplayedProvider.get());
    injectGetSharingTitle(instance, getSharingTitleProvider.get());
    injectPremiumValue(instance, premiumValueProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectDynamicDataInterface(instance, dynamicDataInterfaceProvider.get());
    // Like every line here, this only stores the fetched Session; the injector itself never uses
    // the dependencies it hands over.
    injectSession(instance, sessionProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    injectIsAddFlagSecure(instance, isAddFlagSecureProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectObserveUserProperties(instance, observeUserPropertiesProvider.get());
    injectRequestUserProperties(instance, requestUserPropertiesProvider.get());
    injectIsSuggestionActivated(instance, isSuggestionActivatedProvider.get());
    injectGetBankAccounts(instance, getBankAccountsProvider.get());
    injectSynchronizeBankConnections(instance, synchronizeBankConnectionsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each static setter is one direct field write with no null check, so passing null replaces an
   * earlier value with null. The target field must be at least package-visible for this class to
   * reach it.
   */
  public static void injectEmailValueText(SettingsWorkflow instance,
      GetSettingsEmailValueText emailValueText) {
    instance.emailValueText = emailValueText;
  }

  public static void injectVersionName(SettingsWorkflow instance, GetVersionName versionName) {
    instance.versionName = versionName;
  }

  public static void injectSecretQuestionValue(SettingsWorkflow instance,
      GetSettingsSecretQuestionValue secretQuestionValue) {
    instance.secretQuestionValue = secretQuestionValue;
  }

  public static void injectContentCardsDisplayed(SettingsWorkflow instance,
      GetSettingsContentCardsDisplayed contentCardsDisplayed) {
    instance.contentCardsDisplayed = contentCardsDisplayed;
  }

  public static void injectFlagSecureDisplayed(SettingsWorkflow instance,
      GetSettingsFlagSecureDisplayed flagSecureDisplayed) {
    instance.flagSecureDisplayed = flagSecureDisplayed;
  }

  public static void injectGetSharingTitle(SettingsWorkflow instance,
      GetSharingTitle getSharingTitle) {
    instance.getSharingTitle = getSharingTitle;
  }

  public static void injectPremiumValue(SettingsWorkflow instance, GetPremiumValue premiumValue) {
    instance.premiumValue = premiumValue;
  }

  /**
   * Calling a setter again overwrites the field, so the last write wins, whether it came from
   * injectMembers or from a direct call.
   */
  public static void injectUserRepositoryInterface(SettingsWorkflow instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  public static void injectDynamicDataInterface(SettingsWorkflow instance,
      DynamicDataInterface dynamicDataInterface) {
    instance.dynamicDataInterface = dynamicDataInterface;
  }

  /**
   * The field keeps the reference it was given, so a Session swapped out elsewhere after injection
   * is not seen here unless this setter or injectMembers runs again.
   */
  public static void injectSession(SettingsWorkflow instance, Session session) {
    instance.session = session;
  }

  public static void injectScheduler(SettingsWorkflow instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectHasBankConnectionRunning(SettingsWorkflow instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }

  public static void injectAlvoLixManager(SettingsWorkflow instance,
      AlvoLixViewModel alvoLixManager) {
    instance.alvoLixManager = alvoLixManager;
  }

  public static void injectIsAddFlagSecure(SettingsWorkflow instance,
      IsAddFlagSecure isAddFlagSecure) {
    instance.isAddFlagSecure = isAddFlagSecure;
  }

  public static void injectTracker(SettingsWorkflow instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectObserveUserProperties(SettingsWorkflow instance,
      UserRepositoryHolder observeUserProperties) {
    instance.observeUserProperties = observeUserProperties;
  }

  public static void injectRequestUserProperties(SettingsWorkflow instance,
      UserRepositoryWrapper requestUserProperties) {
    instance.requestUserProperties = requestUserProperties;
  }

  public static void injectIsSuggestionActivated(SettingsWorkflow instance,
      LongOptOutChecker isSuggestionActivated) {
    instance.isSuggestionActivated = isSuggestionActivated;
  }

  /**
   * The setter name follows the field getBankAccounts, so it reads like a getter but only assigns
   * a GetAccounts.
   */
  public static void injectGetBankAccounts(SettingsWorkflow instance, GetAccounts getBankAccounts) {
    instance.getBankAccounts = getBankAccounts;
  }

  public static void injectSynchronizeBankConnections(SettingsWorkflow instance,
      SynchronizeBankConnections synchronizeBankConnections) {
    instance.synchronizeBankConnections = synchronizeBankConnections;
  }

  /**
   * Last setter that injectMembers calls; once it returns without an exception, all twenty-one
   * fields have been written for that run.
   */
  public static void injectPreferences(SettingsWorkflow instance, Observer preferences) {
    instance.preferences = preferences;
  }
}
