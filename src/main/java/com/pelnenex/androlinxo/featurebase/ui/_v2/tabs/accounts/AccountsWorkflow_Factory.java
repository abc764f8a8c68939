/*
 * Builds a fully wired AccountsWorkflow from thirty-seven providers that are passed in once
 * through the constructor or create. Each get() call asks every provider for one value. The
 * AccountsViewFactory goes to the AccountsWorkflow constructor through newInstance, and the other
 * thirty-six values are set on the new object one at a time through the static setters of
 * AccountsWorkflow_MembersInjector. The factory holds no state besides the final provider fields,
 * so one factory can serve many get() calls, and each call returns a separate AccountsWorkflow.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAllAccountsScreenItems;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.IsAddFlagSecure;

import alerts.AlertsRepository;

import alertsinteractor.AlertsGetter;
import alertsinteractor.AlertsObserver;

import api.holders.ApiConfigHolder;
import api.holders.WebViewServiceHolder;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.GetBankConnection;
import account.HasAccounts;
import account.LastSuccessSyncDateGetter;
import account.SynchronizeBankConnections;
import account.SyncStatusChecker;
import account.TotalBalanceCalculator;

import app.actioncards.ActionCardsSource;

import app.bank.usecase.ProviderSearch2;

import app.build.Marker;

import app.connection.DateFormatter;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.flags.UserRepositoryHolder;
import app.flags.UserRepositoryWrapper;

import app.misc.EmptyHolder;

import app.lorsadex.AlvoLixViewModel;

import app.alvolix.AlvoLixFetcher;
import app.alvolix.ViewsRepositoryLink;

import app.tracking2.TrackingRepositoryHolder;

import auth.AuthConfigHolder;

import observers.Observer;

import app.di.Provider2;

import rating.holder.RatingDependencies;

import scheduling.Scheduler;

import tracking.Tracker2;

import user.UserRepository;

/**
 * Every field is final and set only in the constructor, so the providers cannot change once the
 * factory exists. Each field name matches the AccountsWorkflow member it feeds, not the type it
 * supplies, so read the type when tracing a dependency.
 */
public final class AccountsWorkflow_Factory implements ScopedFactory<AccountsWorkflow> {
  /**
   * This is the only provider whose value reaches the AccountsWorkflow constructor. All the others
   * are injected into fields after construction.
   */
  private final Provider2<AccountsViewFactory> viewFactoryProvider;

  /**
   * Supplies a SyncStatusChecker, which get() passes to injectHasBankConnectionRunning.
   */
  private final Provider2<SyncStatusChecker> hasBankConnectionRunningProvider;

  private final Provider2<TrendsManager> trendsManagerProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<AlertsRepository> alertsRepositoryInterfaceProvider;

  /**
   * The type is written in full as app.marker8.Marker because the imported Marker is
   * app.build.Marker, used by buildConfigProvider. get() passes this value to
   * injectWealthRepository.
   */
  private final Provider2<app.marker8.Marker> wealthRepositoryProvider;

  private final Provider2<AlertsObserver> observeAlertsProvider;

  private final Provider2<AlertsGetter> getAlertsProvider;

  /**
   * The AlvoLixFetcher, AlvoLixViewModel and ViewsRepositoryLink providers feed
   * getFilteredViewsIds, alvoLixManager and refreshAlvoLix in get().
   */
  private final Provider2<AlvoLixFetcher> getFilteredViewsIdsProvider;

  private final Provider2<LastSuccessSyncDateGetter> getLastSuccessSyncDateProvider;

  private final Provider2<UserPropertyProAccount> userPropertyProAccountProvider;

  private final Provider2<AlvoLixViewModel> alvoLixManagerProvider;

  private final Provider2<Scheduler> schedulerProvider;

  /**
   * Supplies an ActionCardsSource, which is stored as hideActionCard.
   */
  private final Provider2<ActionCardsSource> hideActionCardProvider;

  private final Provider2<Tracker2> trackerProvider;

  /**
   * Supplies RatingDependencies, which is stored as needToShowRatingPopup.
   */
  private final Provider2<RatingDependencies> needToShowRatingPopupProvider;

  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<ViewsRepositoryLink> refreshAlvoLixProvider;

  private final Provider2<GetAllAccountsScreenItems> getAllAccountsScreenItemsProvider;

  /**
   * The ApiConfigHolder, WebViewServiceHolder and AuthConfigHolder values go to getLoanOfferUrl,
   * getLoanOfferSessionId and jwtAuthentification in that order.
   */
  private final Provider2<ApiConfigHolder> getLoanOfferUrlProvider;

  private final Provider2<WebViewServiceHolder> getLoanOfferSessionIdProvider;

  private final Provider2<AuthConfigHolder> jwtAuthentificationProvider;

  /**
   * This is the imported app.build.Marker, the same type that DeeplinkCore_MembersInjector sets as
   * buildConfigInterface; here it lands in buildConfig.
   */
  private final Provider2<Marker> buildConfigProvider;

  /**
   * UserRepositoryHolder feeds observeUserProperties, and the next provider,
   * UserRepositoryWrapper, feeds requestUserProperties.
   */
  private final Provider2<UserRepositoryHolder> observeUserPropertiesProvider;

  private final Provider2<UserRepositoryWrapper> requestUserPropertiesProvider;

  private final Provider2<IsAddFlagSecure> isAddFlagSecureProvider;

  private final Provider2<GetBankConnection> getBankConnectionProvider;

  private final Provider2<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider;

  /**
   * Supplies a ProviderSearch2, which is injected as getProvider.
   */
  private final Provider2<ProviderSearch2> getProvider;

  private final Provider2<HasAccounts> hasBankConnectionProvider;

  /**
   * Supplies a TotalBalanceCalculator, which is stored as getBankAccountBalance.
   */
  private final Provider2<TotalBalanceCalculator> getBankAccountBalanceProvider;

  private final Provider2<SynchronizeBankConnections> synchronizeBankConnectionsProvider;

  /**
   * AccountObserver feeds subscribeBankConnectionState, and the next provider,
   * DeleteBankConnection, feeds unsubscribeBankConnectionState.
   */
  private final Provider2<AccountObserver> subscribeBankConnectionStateProvider;

  private final Provider2<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  /**
   * Supplies a DateFormatter, which is stored as getLastSyncFormattedString.
   */
  private final Provider2<DateFormatter> getLastSyncFormattedStringProvider;

  /**
   * Supplies an Observer, which is stored as preferences.
   */
  private final Provider2<Observer> preferencesProvider;

  /**
   * Supplies an EmptyHolder, which is stored as getSavingsAccountExpectedTabTag.
   */
  private final Provider2<EmptyHolder> getSavingsAccountExpectedTabTagProvider;

  /**
   * Only stores the providers and never calls them, so nothing is obtained until get() runs. A
   * null provider is accepted here and fails with NullPointerException only when get() reaches it.
   * Every parameter has a different Provider2 type argument, and generic types are invariant, so
   * passing an argument in the wrong position fails to compile instead of silently swapping
   * dependencies.
   */
  public AccountsWorkflow_Factory(
      Provider2<AccountsViewFactory> viewFactoryProvider,
      Provider2<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider2<TrendsManager> trendsManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<AlertsRepository> alertsRepositoryInterfaceProvider,
      Provider2<app.marker8.Marker> wealthRepositoryProvider,
      Provider2<AlertsObserver> observeAlertsProvider,
      Provider2<AlertsGetter> getAlertsProvider,
      Provider2<AlvoLixFetcher> getFilteredViewsIdsProvider,
      Provider2<LastSuccessSyncDateGetter> getLastSuccessSyncDateProvider,
      Provider2<UserPropertyProAccount> userPropertyProAccountProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<Scheduler> schedulerProvider,
      Provider2<ActionCardsSource> hideActionCardProvider,
      Provider2<Tracker2> trackerProvider,
      Provider2<RatingDependencies> needToShowRatingPopupProvider,
      Provider2<ResourceProvider> resProvider,
      Provider2<ViewsRepositoryLink> refreshAlvoLixProvider,
      Provider2<GetAllAccountsScreenItems> getAllAccountsScreenItemsProvider,
      Provider2<ApiConfigHolder> getLoanOfferUrlProvider,
      Provider2<WebViewServiceHolder> getLoanOfferSessionIdProvider,
      Provider2<AuthConfigHolder> jwtAuthentificationProvider,
      Provider2<Marker> buildConfigProvider,
      Provider2<UserRepositoryHolder> observeUserPropertiesProvider,
      Provider2<UserRepositoryWrapper> requestUserPropertiesProvider,
      Provider2<IsAddFlagSecure> isAddFlagSecureProvider,
      Provider2<GetBankConnection> getBankConnectionProvider,
      Provider2<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider,
      Provider2<ProviderSearch2> getProvider,
      Provider2<HasAccounts> hasBankConnectionProvider,
      Provider2<TotalBalanceCalculator> getBankAccountBalanceProvider,
      Provider2<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider2<AccountObserver> subscribeBankConnectionStateProvider,
      Provider2<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider2<DateFormatter> getLastSyncFormattedStringProvider,
      Provider2<Observer> preferencesProvider,
      Provider2<EmptyHolder> getSavingsAccountExpectedTabTagProvider) {
    // The order of these assignments has no effect; only the order of calls in get() decides when
    // each provider is asked.
    this.viewFactoryProvider = viewFactoryProvider;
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
   * Each call produces a new AccountsWorkflow and asks every one of the thirty-seven providers
   * exactly once. Whether a provider returns a shared or a fresh object is up to that provider.
   */
  @Override
  public AccountsWorkflow get() {
    // Construction has to come first. The constructor finishes before any setter runs, so inside
    // the AccountsWorkflow constructor every injected field still holds its default value and only
    // viewFactory can be used.
    AccountsWorkflow instance = newInstance(viewFactoryProvider.get());
    // The setters run top to bottom, one per field. If a provider's get() throws partway down, the
    // exception leaves this method, the partly filled instance is never returned, and the
    // providers above have already been called.
    AccountsWorkflow_MembersInjector.injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    AccountsWorkflow_MembersInjector.injectTrendsManager(instance, trendsManagerProvider.get());
    AccountsWorkflow_MembersInjector.injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    AccountsWorkflow_MembersInjector.injectAlertsRepositoryInterface(instance, alertsRepositoryInterfaceProvider.get());
    // The app.marker8.Marker value goes here, not the app.build.Marker that injectBuildConfig
    // receives further down.
    AccountsWorkflow_MembersInjector.injectWealthRepository(instance, wealthRepositoryProvider.get());
    AccountsWorkflow_MembersInjector.injectObserveAlerts(instance, observeAlertsProvider.get());
    AccountsWorkflow_MembersInjector.injectGetAlerts(instance, getAlertsProvider.get());
    AccountsWorkflow_MembersInjector.injectGetFilteredViewsIds(instance, getFilteredViewsIdsProvider.get());
    AccountsWorkflow_MembersInjector.injectGetLastSuccessSyncDate(instance, getLastSuccessSyncDateProvider.get());
    AccountsWorkflow_MembersInjector.injectUserPropertyProAccount(instance, userPropertyProAccountProvider.get());
    AccountsWorkflow_MembersInjector.injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    AccountsWorkflow_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    AccountsWorkflow_MembersInjector.injectHideActionCard(instance, hideActionCardProvider.get());
    AccountsWorkflow_MembersInjector.injectTracker(instance, trackerProvider.get());
    AccountsWorkflow_MembersInjector.injectNeedToShowRatingPopup(instance, needToShowRatingPopupProvider.get());
    // The same ResourceProvider type that DeeplinkCore_MembersInjector injects as res; here it is
    // stored under the same name on AccountsWorkflow.
    AccountsWorkflow_MembersInjector.injectRes(instance, resProvider.get());
    AccountsWorkflow_MembersInjector.injectRefreshAlvoLix(instance, refreshAlvoLixProvider.get());
    AccountsWorkflow_MembersInjector.injectGetAllAccountsScreenItems(instance, getAllAccountsScreenItemsProvider.get());
    AccountsWorkflow_MembersInjector.injectGetLoanOfferUrl(instance, getLoanOfferUrlProvider.get());
    AccountsWorkflow_MembersInjector.injectGetLoanOfferSessionId(instance, getLoanOfferSessionIdProvider.get());
    AccountsWorkflow_MembersInjector.injectJwtAuthentification(instance, jwtAuthentificationProvider.get());
    // The app.build.Marker value, kept apart from the wealthRepository value above by its type.
    AccountsWorkflow_MembersInjector.injectBuildConfig(instance, buildConfigProvider.get());
    AccountsWorkflow_MembersInjector.injectObserveUserProperties(instance, observeUserPropertiesProvider.get());
    AccountsWorkflow_MembersInjector.injectRequestUserProperties(instance, requestUserPropertiesProvider.get());
    AccountsWorkflow_MembersInjector.injectIsAddFlagSecure(instance, isAddFlagSecureProvider.get());
    AccountsWorkflow_MembersInjector.injectGetBankConnection(instance, getBankConnectionProvider.get());
    AccountsWorkflow_MembersInjector.injectGetLastTrackingHistoryOrigin(instance, getLastTrackingHistoryOriginProvider.get());
    AccountsWorkflow_MembersInjector.injectGetProvider(instance, getProvider.get());
    // The HasAccounts value is injected as hasBankConnection, next to getBankAccountBalance, which
    // takes the TotalBalanceCalculator.
    AccountsWorkflow_MembersInjector.injectHasBankConnection(instance, hasBankConnectionProvider.get());
    AccountsWorkflow_MembersInjector.injectGetBankAccountBalance(instance, getBankAccountBalanceProvider.get());
    AccountsWorkflow_MembersInjector.injectSynchronizeBankConnections(instance, synchronizeBankConnectionsProvider.get());
    AccountsWorkflow_MembersInjector.injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    AccountsWorkflow_MembersInjector.injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    AccountsWorkflow_MembersInjector.injectGetLastSyncFormattedString(instance, getLastSyncFormattedStringProvider.get());
    AccountsWorkflow_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The last of the thirty-six setters. A new member added to AccountsWorkflow needs a provider
    // field, a constructor parameter, a create parameter and a call here, or it will stay unset.
    AccountsWorkflow_MembersInjector.injectGetSavingsAccountExpectedTabTag(instance, getSavingsAccountExpectedTabTagProvider.get());
    // The instance is returned only after all thirty-six setters have run, so a caller of get()
    // receives a fully injected workflow.
    return instance;
  }

  /**
   * Forwards to the constructor with the arguments in the same order. Unlike
   * AccountsViewFactory_Factory.create, this returns a new factory on every call, since each one
   * carries the providers passed in.
   */
  public static AccountsWorkflow_Factory create(
      Provider2<AccountsViewFactory> viewFactoryProvider,
      Provider2<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider2<TrendsManager> trendsManagerProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<AlertsRepository> alertsRepositoryInterfaceProvider,
      Provider2<app.marker8.Marker> wealthRepositoryProvider,
      Provider2<AlertsObserver> observeAlertsProvider,
      Provider2<AlertsGetter> getAlertsProvider,
      Provider2<AlvoLixFetcher> getFilteredViewsIdsProvider,
      Provider2<LastSuccessSyncDateGetter> getLastSuccessSyncDateProvider,
      Provider2<UserPropertyProAccount> userPropertyProAccountProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<Scheduler> schedulerProvider,
      Provider2<ActionCardsSource> hideActionCardProvider,
      Provider2<Tracker2> trackerProvider,
      Provider2<RatingDependencies> needToShowRatingPopupProvider,
      Provider2<ResourceProvider> resProvider,
      Provider2<ViewsRepositoryLink> refreshAlvoLixProvider,
      Provider2<GetAllAccountsScreenItems> getAllAccountsScreenItemsProvider,
      Provider2<ApiConfigHolder> getLoanOfferUrlProvider,
      Provider2<WebViewServiceHolder> getLoanOfferSessionIdProvider,
      Provider2<AuthConfigHolder> jwtAuthentificationProvider,
      Provider2<Marker> buildConfigProvider,
      Provider2<UserRepositoryHolder> observeUserPropertiesProvider,
      Provider2<UserRepositoryWrapper> requestUserPropertiesProvider,
      Provider2<IsAddFlagSecure> isAddFlagSecureProvider,
      Provider2<GetBankConnection> getBankConnectionProvider,
      Provider2<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider,
      Provider2<ProviderSearch2> getProvider,
      Provider2<HasAccounts> hasBankConnectionProvider,
      Provider2<TotalBalanceCalculator> getBankAccountBalanceProvider,
      Provider2<SynchronizeBankConnections> synchronizeBankConnectionsProvider,
      Provider2<AccountObserver> subscribeBankConnectionStateProvider,
      Provider2<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider2<DateFormatter> getLastSyncFormattedStringProvider,
      Provider2<Observer> preferencesProvider,
      Provider2<EmptyHolder> getSavingsAccountExpectedTabTagProvider) {
    return new AccountsWorkflow_Factory(viewFactoryProvider, hasBankConnectionRunningProvider, trendsManagerProvider, userRepositoryInterfaceProvider, alertsRepositoryInterfaceProvider, wealthRepositoryProvider, observeAlertsProvider, getAlertsProvider, getFilteredViewsIdsProvider, getLastSuccessSyncDateProvider, userPropertyProAccountProvider, alvoLixManagerProvider, schedulerProvider, hideActionCardProvider, trackerProvider, needToShowRatingPopupProvider, resProvider, refreshAlvoLixProvider, getAllAccountsScreenItemsProvider, getLoanOfferUrlProvider, getLoanOfferSessionIdProvider, jwtAuthentificationProvider, buildConfigProvider, observeUserPropertiesProvider, requestUserPropertiesProvider, isAddFlagSecureProvider, getBankConnectionProvider, getLastTrackingHistoryOriginProvider, getProvider, hasBankConnectionProvider, getBankAccountBalanceProvider, synchronizeBankConnectionsProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, getLastSyncFormattedStringProvider, preferencesProvider, getSavingsAccountExpectedTabTagProvider);
  }

  /**
   * Builds an AccountsWorkflow from its view factory alone. Every other member keeps its default
   * value until it is set, as get() does through AccountsWorkflow_MembersInjector, so a caller
   * that uses this directly gets an uninjected workflow.
   */
  public static AccountsWorkflow newInstance(AccountsViewFactory viewFactory) {
    return new AccountsWorkflow(viewFactory);
  }
}
