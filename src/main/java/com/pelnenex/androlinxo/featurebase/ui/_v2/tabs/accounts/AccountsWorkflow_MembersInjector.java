/*
 * Fills the dependency fields of an AccountsWorkflow instance after it has been constructed,
 * following dagger's MembersInjector contract. The constructor, or the static create factory,
 * captures thirty-six javax.inject Providers without resolving any of them. Only injectMembers
 * calls get() on each Provider, in one fixed order, and passes the result to a matching static
 * inject method that writes a single field on the target. Those static methods can also be called
 * on their own to set or replace one field. Each one writes instance.x from this package, so every
 * target field on AccountsWorkflow must be visible here, that is, not private.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAllAccountsScreenItems;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.IsAddFlagSecure;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.GetBankConnection;
import account.HasAccounts;
import account.LastSuccessSyncDateGetter;
import account.SynchronizeBankConnections;
import account.SyncStatusChecker;
import account.TotalBalanceCalculator;

import app.actioncards.ActionCardsSource;
import alertlist.AlertsRepository;
import alerts.AlertsGetter;
import alerts.AlertsObserver;
import auth.AuthConfigHolder;
import build.Marker;
import app.connection.DateFormatter;
import dagger.MembersInjector;
import app.dialog.ResourceProvider;
import app.flags.UserRepositoryHolder;
import app.flags.UserRepositoryWrapper;
import api.holders.ApiConfigHolder;
import api.holders.WebViewServiceHolder;
import javax.inject.Provider;
import app.misc.EmptyHolder;
import observers.Observer;
import app.lorsadex.AlvoLixViewModel;
import app.alvolix.AlvoLixFetcher;
import app.alvolix.ViewsRepositoryLink;
import rating.holder.RatingDependencies;
import scheduling.Scheduler;
import tracking.Tracker2;
import app.tracking2.TrackingRepositoryHolder;
import app.bank.usecase.ProviderSearch2;
import user.UserRepository;
import app.investments.InvestmentRepository;

/**
 * Keeps only Providers, never resolved values, so one injector can be applied to any number of
 * AccountsWorkflow instances. Every call to injectMembers asks each Provider again. Whether that
 * returns a new object or a shared one is decided by the binding behind the Provider, not by this
 * class.
 */
public final class AccountsWorkflow_MembersInjector implements MembersInjector<AccountsWorkflow> {
  /**
   * Names and type parameters in this list do not always read alike; here a SyncStatusChecker sits
   * behind hasBankConnectionRunningProvider. When adding or moving a dependency, match fields,
   * constructor parameters and setters by type, since the type is what the compiler checks.
   */
  private final Provider<SyncStatusChecker> hasBankConnectionRunningProvider;

  private final Provider<TrendsManager> trendsManagerProvider;

  private final Provider<UserRepository> userRepositoryInterfaceProvider;

  private final Provider<AlertsRepository> alertsRepositoryInterfaceProvider;

  /**
   * Carries an InvestmentRepository, which injectWealthRepository stores in the target's
   * wealthRepository field.
   */
  private final Provider<InvestmentRepository> wealthRepositoryProvider;

  private final Provider<AlertsObserver> observeAlertsProvider;

  private final Provider<AlertsGetter> getAlertsProvider;

  private final Provider<AlvoLixFetcher> getFilteredViewsIdsProvider;

  private final Provider<LastSuccessSyncDateGetter> getLastSuccessSyncDateProvider;

  private final Provider<UserPropertyProAccount> userPropertyProAccountProvider;

  /**
   * Three dependencies here come from the app.alvolix and app.lorsadex packages: this
   * AlvoLixViewModel, the AlvoLixFetcher behind getFilteredViewsIdsProvider and the
   * ViewsRepositoryLink behind refreshAlvoLixProvider. Each has its own Provider and setter, so
   * each is resolved independently of the others.
   */
  private final Provider<AlvoLixViewModel> alvoLixManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ActionCardsSource> hideActionCardProvider;

  /**
   * Tracker2 is also injected into NotificationsActivity, as are ResourceProvider,
   * TrackingRepositoryHolder and SyncStatusChecker. Whether the two targets share one instance
   * depends on how each type is bound, not on this injector.
   */
  private final Provider<Tracker2> trackerProvider;

  private final Provider<RatingDependencies> needToShowRatingPopupProvider;

  private final Provider<ResourceProvider> resProvider;

  private final Provider<ViewsRepositoryLink> refreshAlvoLixProvider;

  private final Provider<GetAllAccountsScreenItems> getAllAccountsScreenItemsProvider;

  /**
   * ApiConfigHolder here and WebViewServiceHolder on the next field both come from api.holders.
   * They still have separate Providers and separate setters, so either one can be replaced on its
   * own.
   */
  private final Provider<ApiConfigHolder> getLoanOfferUrlProvider;

  private final Provider<WebViewServiceHolder> getLoanOfferSessionIdProvider;

  private final Provider<AuthConfigHolder> jwtAuthentificationProvider;

  private final Provider<Marker> buildConfigProvider;

  /**
   * UserRepositoryHolder here and UserRepositoryWrapper on the next field are declared with
   * different types. They get separate Providers, and the target receives two separately resolved
   * values.
   */
  private final Provider<UserRepositoryHolder> observeUserPropertiesProvider;

  private final Provider<UserRepositoryWrapper> requestUserPropertiesProvider;

  private final Provider<IsAddFlagSecure> isAddFlagSecureProvider;

  private final Provider<GetBankConnection> getBankConnectionProvider;

  private final Provider<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider;

  /**
   * Despite reading like a method name, this is a field holding the Provider of a ProviderSearch2.
   * injectMembers calls getProvider.get() on it and passes the result to injectGetProvider.
   */
  private final Provider<ProviderSearch2> getProvider;

  private final Provider<HasAccounts> hasBankConnectionProvider;

  private final Provider<TotalBalanceCalculator> getBankAccountBalanceProvider;

  /**
   * Three bank-connection fields follow: a SynchronizeBankConnections, an AccountObserver under a
   * subscribe name, and a DeleteBankConnection under an unsubscribe name. Go by these types when
   * tracing what AccountsWorkflow receives.
   */
  private final Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider;

  private final Provider<AccountObserver> subscribeBankConnectionStateProvider;

  private final Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  private final Provider<DateFormatter> getLastSyncFormattedStringProvider;

  /**
   * Holds a Provider of the Observer type from the observers package; injectPreferences stores the
   * resolved value in the target's preferences field.
   */
  private final Provider<Observer> preferencesProvider;

  private final Provider<EmptyHolder> getSavingsAccountExpectedTabTagProvider;

  /**
   * Stores each Provider exactly as given, without calling get() and without a null check.
   * Construction therefore has no side effects and touches no other object. A null Provider
   * surfaces only as a NullPointerException once injectMembers reaches that field.
   */
  public AccountsWorkflow_MembersInjector(
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider, 
      Provider<TrendsManager> trendsManagerProvider, 
      Provider<UserRepository> userRepositoryInterfaceProvider, 
      Provider<AlertsRepository> alertsRepositoryInterfaceProvider, 
      Provider<InvestmentRepository> wealthRepositoryProvider, 
      Provider<AlertsObserver> observeAlertsProvider, 
      Provider<AlertsGetter> getAlertsProvider, 
      Provider<AlvoLixFetcher> getFilteredViewsIdsProvider, 
      Provider<LastSuccessSyncDateGetter> getLastSuccessSyncDateProvider, 
      Provider<UserPropertyProAccount> userPropertyProAccountProvider, 
      Provider<AlvoLixViewModel> alvoLixManagerProvider, 
      Provider<Scheduler> schedulerProvider, 
      Provider<ActionCardsSource> hideActionCardProvider, 
      Provider<Tracker2> trackerProvider, 
      Provider<RatingDependencies> needToShowRatingPopupProvider, 
      Provider<ResourceProvider> resProvider, 
      Provider<ViewsRepositoryLink> refreshAlvoLixProvider, 
      Provider<GetAllAccountsScreenItems> getAllAccountsScreenItemsProvider, 
      Provider<ApiConfigHolder> getLoanOfferUrlProvider, 
      Provider<WebViewServiceHolder> getLoanOfferSessionIdProvider, 
      Provider<AuthConfigHolder> jwtAuthentificationProvider, 
      Provider<Marker> buildConfigProvider, 
      Provider<UserRepositoryHolder> observeUserPropertiesProvider, 
      Provider<UserRepositoryWrapper> requestUserPropertiesProvider, 
      Provider<IsAddFlagSecure> isAddFlagSecureProvider, 
      Provider<GetBankConnection> getBankConnectionProvider, 
      Provider<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider, 
      Provider<ProviderSearch2> getProvider, 
      Provider<HasAccounts> hasBankConnectionProvider, 
      Provider<TotalBalanceCalculator> getBankAccountBalanceProvider, 
      Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider, 
      Provider<AccountObserver> subscribeBankConnectionStateProvider, 
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider, 
      Provider<DateFormatter> getLastSyncFormattedStringProvider, 
      Provider<Observer> preferencesProvider, 
      Provider<EmptyHolder> getSavingsAccountExpectedTabTagProvider) {
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    this.trendsManagerProvider = trendsManagerProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.alertsRepositoryInterfaceProvider = alertsRepositoryInterfaceProvider;
    this.wealthRepositoryProvider = wealthRepositoryProvider;
    this.observeAlertsProvider = observeAlertsProvider;
    this.getAlertsProvider = getAlertsProvider;
    this.getFilteredViewsIdsProvider = getFilteredViewsIdsProvider;
    this.getLastSuccessSyncDateProvider = getLastSuccessSyncDateProvider;
    this.userPropertyProAccountProvider = userPropertyProAccountProvider;
    this.alvoLixManagerProvider = alvoLixManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.hideActionCardProvider = hideActionCardProvider;
    this.trackerProvider = trackerProvider;
    this.needToShowRatingPopupProvider = needToShowRatingPopupProvider;
    this.resProvider = resProvider;
    this.refreshAlvoLixProvider = refreshAlvoLixProvider;
    this.getAllAccountsScreenItemsProvider = getAllAccountsScreenItemsProvider;
    this.getLoanOfferUrlProvider = getLoanOfferUrlProvider;
    this.getLoanOfferSessionIdProvider = getLoanOfferSessionIdProvider;
    this.jwtAuthentificationProvider = jwtAuthentificationProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.observeUserPropertiesProvider = observeUserPropertiesProvider;
    this.requestUserPropertiesProvider = requestUserPropertiesProvider;
    this.isAddFlagSecureProvider = isAddFlagSecureProvider;
    this.getBankConnectionProvider = getBankConnectionProvider;
    this.getLastTrackingHistoryOriginProvider = getLastTrackingHistoryOriginProvider;
    this.getProvider = getProvider;
    this.hasBankConnectionProvider = hasBankConnectionProvider;
    this.getBankAccountBalanceProvider = getBankAccountBalanceProvider;
    this.synchronizeBankConnectionsProvider = synchronizeBankConnectionsProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.getLastSyncFormattedStringProvider = getLastSyncFormattedStringProvider;
    this.preferencesProvider = preferencesProvider;
    this.getSavingsAccountExpectedTabTagProvider = getSavingsAccountExpectedTabTagProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order. All thirty-six
   * parameters have distinct Provider types, so two arguments passed in swapped positions fail to
   * compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<AccountsWorkflow> create(
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider, 
      Provider<TrendsManager> trendsManagerProvider, 
      Provider<UserRepository> userRepositoryInterfaceProvider, 
      Provider<AlertsRepository> alertsRepositoryInterfaceProvider, 
      Provider<InvestmentRepository> wealthRepositoryProvider, 
      Provider<AlertsObserver> observeAlertsProvider, 
      Provider<AlertsGetter> getAlertsProvider, 
      Provider<AlvoLixFetcher> getFilteredViewsIdsProvider, 
      Provider<LastSuccessSyncDateGetter> getLastSuccessSyncDateProvider, 
      Provider<UserPropertyProAccount> userPropertyProAccountProvider, 
      Provider<AlvoLixViewModel> alvoLixManagerProvider, 
      Provider<Scheduler> schedulerProvider, 
      Provider<ActionCardsSource> hideActionCardProvider, 
      Provider<Tracker2> trackerProvider, 
      Provider<RatingDependencies> needToShowRatingPopupProvider, 
      Provider<ResourceProvider> resProvider, 
      Provider<ViewsRepositoryLink> refreshAlvoLixProvider, 
      Provider<GetAllAccountsScreenItems> getAllAccountsScreenItemsProvider, 
      Provider<ApiConfigHolder> getLoanOfferUrlProvider, 
      Provider<WebViewServiceHolder> getLoanOfferSessionIdProvider, 
      Provider<AuthConfigHolder> jwtAuthentificationProvider, 
      Provider<Marker> buildConfigProvider, 
      Provider<UserRepositoryHolder> observeUserPropertiesProvider, 
      Provider<UserRepositoryWrapper> requestUserPropertiesProvider, 
      Provider<IsAddFlagSecure> isAddFlagSecureProvider, 
      Provider<GetBankConnection> getBankConnectionProvider, 
      Provider<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider, 
      Provider<ProviderSearch2> getProvider, 
      Provider<HasAccounts> hasBankConnectionProvider, 
      Provider<TotalBalanceCalculator> getBankAccountBalanceProvider, 
      Provider<SynchronizeBankConnections> synchronizeBankConnectionsProvider, 
      Provider<AccountObserver> subscribeBankConnectionStateProvider, 
      Provider<DeleteBankConnection> unsubscribeBankConnectionStateProvider, 
      Provider<DateFormatter> getLastSyncFormattedStringProvider, 
      Provider<Observer> preferencesProvider, 
      Provider<EmptyHolder> getSavingsAccountExpectedTabTagProvider) {
    return new AccountsWorkflow_MembersInjector(hasBankConnectionRunningProvider, trendsManagerProvider, userRepositoryInterfaceProvider, alertsRepositoryInterfaceProvider, wealthRepositoryProvider, observeAlertsProvider, getAlertsProvider, getFilteredViewsIdsProvider, getLastSuccessSyncDateProvider, userPropertyProAccountProvider, alvoLixManagerProvider, schedulerProvider, hideActionCardProvider, trackerProvider, needToShowRatingPopupProvider, resProvider, refreshAlvoLixProvider, getAllAccountsScreenItemsProvider, getLoanOfferUrlProvider, getLoanOfferSessionIdProvider, jwtAuthentificationProvider, buildConfigProvider, observeUserPropertiesProvider, requestUserPropertiesProvider, isAddFlagSecureProvider, getBankConnectionProvider, getLastTrackingHistoryOriginProvider, getProvider, hasBankConnectionProvider, getBankAccountBalanceProvider, synchronizeBankConnectionsProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, getLastSyncFormattedStringProvider, preferencesProvider, getSavingsAccountExpectedTabTagProvider);
  }

  /**
   * Each static inject method writes exactly one field on the given instance and does nothing
   * else. There is no null check and no ordering requirement relative to the other setters, so a
   * second call simply overwrites the earlier value. Besides injectMembers, code that already
   * holds a resolved dependency can call one of these directly to set a single field.
   */
  public static void injectAlertsRepositoryInterface(AccountsWorkflow instance,
      AlertsRepository alertsRepositoryInterface) {
    instance.alertsRepositoryInterface = alertsRepositoryInterface;
  }

  public static void injectBuildConfig(AccountsWorkflow instance, Marker buildConfig) {
    instance.buildConfig = buildConfig;
  }

  public static void injectGetAlerts(AccountsWorkflow instance, AlertsGetter getAlerts) {
    instance.getAlerts = getAlerts;
  }

  public static void injectGetAllAccountsScreenItems(AccountsWorkflow instance,
      GetAllAccountsScreenItems getAllAccountsScreenItems) {
    instance.getAllAccountsScreenItems = getAllAccountsScreenItems;
  }

  public static void injectGetBankAccountBalance(AccountsWorkflow instance,
      TotalBalanceCalculator getBankAccountBalance) {
    instance.getBankAccountBalance = getBankAccountBalance;
  }

  public static void injectGetBankConnection(AccountsWorkflow instance,
      GetBankConnection getBankConnection) {
    instance.getBankConnection = getBankConnection;
  }

  public static void injectGetFilteredViewsIds(AccountsWorkflow instance,
      AlvoLixFetcher getFilteredViewsIds) {
    instance.getFilteredViewsIds = getFilteredViewsIds;
  }

  public static void injectGetLastSuccessSyncDate(AccountsWorkflow instance,
      LastSuccessSyncDateGetter getLastSuccessSyncDate) {
    instance.getLastSuccessSyncDate = getLastSuccessSyncDate;
  }

  public static void injectGetLastSyncFormattedString(AccountsWorkflow instance,
      DateFormatter getLastSyncFormattedString) {
    instance.getLastSyncFormattedString = getLastSyncFormattedString;
  }

  public static void injectGetLastTrackingHistoryOrigin(AccountsWorkflow instance,
      TrackingRepositoryHolder getLastTrackingHistoryOrigin) {
    instance.getLastTrackingHistoryOrigin = getLastTrackingHistoryOrigin;
  }

  public static void injectGetLoanOfferSessionId(AccountsWorkflow instance,
      WebViewServiceHolder getLoanOfferSessionId) {
    instance.getLoanOfferSessionId = getLoanOfferSessionId;
  }

  public static void injectGetLoanOfferUrl(AccountsWorkflow instance,
      ApiConfigHolder getLoanOfferUrl) {
    instance.getLoanOfferUrl = getLoanOfferUrl;
  }

  /**
   * Writes the ProviderSearch2 into the target's getProvider field, which shares its name with
   * this injector's Provider field but lives on AccountsWorkflow.
   */
  public static void injectGetProvider(AccountsWorkflow instance, ProviderSearch2 getProvider) {
    instance.getProvider = getProvider;
  }

  public static void injectGetSavingsAccountExpectedTabTag(AccountsWorkflow instance,
      EmptyHolder getSavingsAccountExpectedTabTag) {
    instance.getSavingsAccountExpectedTabTag = getSavingsAccountExpectedTabTag;
  }

  public static void injectHasBankConnection(AccountsWorkflow instance,
      HasAccounts hasBankConnection) {
    instance.hasBankConnection = hasBankConnection;
  }

  public static void injectHasBankConnectionRunning(AccountsWorkflow instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }

  public static void injectHideActionCard(AccountsWorkflow instance,
      ActionCardsSource hideActionCard) {
    instance.hideActionCard = hideActionCard;
  }

  public static void injectIsAddFlagSecure(AccountsWorkflow instance,
      IsAddFlagSecure isAddFlagSecure) {
    instance.isAddFlagSecure = isAddFlagSecure;
  }

  public static void injectJwtAuthentification(AccountsWorkflow instance,
      AuthConfigHolder jwtAuthentification) {
    instance.jwtAuthentification = jwtAuthentification;
  }

  public static void injectNeedToShowRatingPopup(AccountsWorkflow instance,
      RatingDependencies needToShowRatingPopup) {
    instance.needToShowRatingPopup = needToShowRatingPopup;
  }

  public static void injectObserveAlerts(AccountsWorkflow instance, AlertsObserver observeAlerts) {
    instance.observeAlerts = observeAlerts;
  }

  public static void injectObserveUserProperties(AccountsWorkflow instance,
      UserRepositoryHolder observeUserProperties) {
    instance.observeUserProperties = observeUserProperties;
  }

  public static void injectAlvoLixManager(AccountsWorkflow instance,
      AlvoLixViewModel alvoLixManager) {
    instance.alvoLixManager = alvoLixManager;
  }

  public static void injectPreferences(AccountsWorkflow instance, Observer preferences) {
    instance.preferences = preferences;
  }

  public static void injectRefreshAlvoLix(AccountsWorkflow instance,
      ViewsRepositoryLink refreshAlvoLix) {
    instance.refreshAlvoLix = refreshAlvoLix;
  }

  public static void injectRequestUserProperties(AccountsWorkflow instance,
      UserRepositoryWrapper requestUserProperties) {
    instance.requestUserProperties = requestUserProperties;
  }

  public static void injectRes(AccountsWorkflow instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectScheduler(AccountsWorkflow instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectSubscribeBankConnectionState(AccountsWorkflow instance,
      AccountObserver subscribeBankConnectionState) {
    instance.subscribeBankConnectionState = subscribeBankConnectionState;
  }

  public static void injectSynchronizeBankConnections(AccountsWorkflow instance,
      SynchronizeBankConnections synchronizeBankConnections) {
    instance.synchronizeBankConnections = synchronizeBankConnections;
  }

  public static void injectTracker(AccountsWorkflow instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrendsManager(AccountsWorkflow instance, TrendsManager trendsManager) {
    instance.trendsManager = trendsManager;
  }

  public static void injectUnsubscribeBankConnectionState(AccountsWorkflow instance,
      DeleteBankConnection unsubscribeBankConnectionState) {
    instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
  }

  public static void injectUserPropertyProAccount(AccountsWorkflow instance,
      UserPropertyProAccount userPropertyProAccount) {
    instance.userPropertyProAccount = userPropertyProAccount;
  }

  public static void injectUserRepositoryInterface(AccountsWorkflow instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  /**
   * The InvestmentRepository passed in becomes the target's wealthRepository. The field name and
   * the type differ in wording, so search by the type when looking for where this value is used.
   */
  public static void injectWealthRepository(AccountsWorkflow instance, InvestmentRepository wealthRepository) {
    instance.wealthRepository = wealthRepository;
  }

  /**
   * Resolves and assigns all thirty-six dependencies in a fixed order, calling each Provider's
   * get() exactly once per call. Each get() runs just before its own setter. If, for example, the
   * thirteenth Provider (hideActionCardProvider) throws, the first twelve fields are already set,
   * while that field and the twenty-three after it keep their previous values.
   */
  @Override
  public void injectMembers(AccountsWorkflow instance) {
    // Running injectMembers again on the same instance repeats every get() and overwrites all
    // thirty-six fields. Any field set earlier by hand through a static setter is replaced.
    injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    injectTrendsManager(instance, trendsManagerProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectAlertsRepositoryInterface(instance, alertsRepositoryInterfaceProvider.get());
    injectWealthRepository(instance, wealthRepositoryProvider.get());
    injectObserveAlerts(instance, observeAlertsProvider.get());
    injectGetAlerts(instance, getAlertsProvider.get());
    injectGetFilteredViewsIds(instance, getFilteredViewsIdsProvider.get());
    injectGetLastSuccessSyncDate(instance, getLastSuccessSyncDateProvider.get());
    injectUserPropertyProAccount(instance, userPropertyProAccountProvider.get());
    injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectHideActionCard(instance, hideActionCardProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectNeedToShowRatingPopup(instance, needToShowRatingPopupProvider.get());
    injectRes(instance, resProvider.get());
    injectRefreshAlvoLix(instance, refreshAlvoLixProvider.get());
    injectGetAllAccountsScreenItems(instance, getAllAccountsScreenItemsProvider.get());
    injectGetLoanOfferUrl(instance, getLoanOfferUrlProvider.get());
    injectGetLoanOfferSessionId(instance, getLoanOfferSessionIdProvider.get());
    injectJwtAuthentification(instance, jwtAuthentificationProvider.get());
    injectBuildConfig(instance, buildConfigProvider.get());
    injectObserveUserProperties(instance, observeUserPropertiesProvider.get());
    injectRequestUserProperties(instance, requestUserPropertiesProvider.get());
    injectIsAddFlagSecure(instance, isAddFlagSecureProvider.get());
    injectGetBankConnection(instance, getBankConnectionProvider.get());
    injectGetLastTrackingHistoryOrigin(instance, getLastTrackingHistoryOriginProvider.get());
    injectGetProvider(instance, getProvider.get());
    injectHasBankConnection(instance, hasBankConnectionProvider.get());
    injectGetBankAccountBalance(instance, getBankAccountBalanceProvider.get());
    injectSynchronizeBankConnections(instance, synchronizeBankConnectionsProvider.get());
    injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    injectGetLastSyncFormattedString(instance, getLastSyncFormattedStringProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Last assignment. Once it returns, every field listed above holds whatever its Provider
    // returned. The values themselves are not checked for null here.
    injectGetSavingsAccountExpectedTabTag(instance, getSavingsAccountExpectedTabTagProvider.get());
  }
}
