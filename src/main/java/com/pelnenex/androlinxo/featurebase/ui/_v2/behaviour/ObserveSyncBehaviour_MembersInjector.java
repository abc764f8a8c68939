/*
 * Fills nine fields of an ObserveSyncBehaviour covering sync status, bank connections, first-sync
 * status, a sync event handler, a session Sentinel, bank-connection subscription, events and
 * resources. The constructor and create take the nine providers in the same fixed order.
 * injectMembers calls get on each provider once per call and passes the value to a static setter
 * that writes one field. The setters are public and static, so a single field can be set without
 * the providers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.GetBankConnections;
import account.SyncStatusChecker;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus;
import app.dialog.ResourceProvider;
import events.EventsRepository;
import dagger.MembersInjector;
import app.di.Provider2;
import app.session2.Sentinel;
import app.sync.EventHandler2;

/**
 * Keeps no reference to any behaviour, so one injector can serve many instances.
 */
public final class ObserveSyncBehaviour_MembersInjector implements MembersInjector<ObserveSyncBehaviour> {
  /**
   * Supplies hasBankConnectionRunning, typed SyncStatusChecker.
   */
  private final Provider2<SyncStatusChecker> hasBankConnectionRunningProvider;

  private final Provider2<GetBankConnections> getBankConnectionsProvider;

  private final Provider2<GetFirstSyncStatus> getFirstSyncStatusProvider;

  /**
   * Supplies syncFlowInterface, typed EventHandler2.
   */
  private final Provider2<EventHandler2> syncFlowInterfaceProvider;

  /**
   * This Sentinel is app.session2.Sentinel, not the sentinels.Sentinel injected into
   * BaseDialogBehaviour and UpcomingBehaviour.
   */
  private final Provider2<Sentinel> challengeInterfaceProvider;

  /**
   * Supplies subscribeBankConnectionState, typed AccountObserver.
   */
  private final Provider2<AccountObserver> subscribeBankConnectionStateProvider;

  /**
   * Supplies unsubscribeBankConnectionState, typed DeleteBankConnection.
   */
  private final Provider2<DeleteBankConnection> unsubscribeBankConnectionStateProvider;

  private final Provider2<EventsRepository> eventsRepositoryInterfaceProvider;

  private final Provider2<ResourceProvider> resProvider;

  /**
   * The parameter order must match create and the order the caller passes providers in. The types
   * differ pairwise, so a swap is caught by the compiler.
   */
  public ObserveSyncBehaviour_MembersInjector(Provider2<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider2<GetBankConnections> getBankConnectionsProvider,
      Provider2<GetFirstSyncStatus> getFirstSyncStatusProvider,
      Provider2<EventHandler2> syncFlowInterfaceProvider,
      Provider2<Sentinel> challengeInterfaceProvider,
      Provider2<AccountObserver> subscribeBankConnectionStateProvider,
      Provider2<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider2<EventsRepository> eventsRepositoryInterfaceProvider,
      Provider2<ResourceProvider> resProvider) {
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    this.getBankConnectionsProvider = getBankConnectionsProvider;
    this.getFirstSyncStatusProvider = getFirstSyncStatusProvider;
    this.syncFlowInterfaceProvider = syncFlowInterfaceProvider;
    this.challengeInterfaceProvider = challengeInterfaceProvider;
    this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
    this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
    this.eventsRepositoryInterfaceProvider = eventsRepositoryInterfaceProvider;
    this.resProvider = resProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the same parameters in the same order.
   */
  public static MembersInjector<ObserveSyncBehaviour> create(
      Provider2<SyncStatusChecker> hasBankConnectionRunningProvider,
      Provider2<GetBankConnections> getBankConnectionsProvider,
      Provider2<GetFirstSyncStatus> getFirstSyncStatusProvider,
      Provider2<EventHandler2> syncFlowInterfaceProvider,
      Provider2<Sentinel> challengeInterfaceProvider,
      Provider2<AccountObserver> subscribeBankConnectionStateProvider,
      Provider2<DeleteBankConnection> unsubscribeBankConnectionStateProvider,
      Provider2<EventsRepository> eventsRepositoryInterfaceProvider,
      Provider2<ResourceProvider> resProvider) {
    return new ObserveSyncBehaviour_MembersInjector(hasBankConnectionRunningProvider, getBankConnectionsProvider, getFirstSyncStatusProvider, syncFlowInterfaceProvider, challengeInterfaceProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, eventsRepositoryInterfaceProvider, resProvider);
  }

  @Override
  public void injectMembers(ObserveSyncBehaviour instance) {
    // Fields are set in declaration order, from hasBankConnectionRunning to res. If a get throws
    // partway, the earlier fields stay set and the later ones stay unset.
    injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    injectGetBankConnections(instance, getBankConnectionsProvider.get());
    injectGetFirstSyncStatus(instance, getFirstSyncStatusProvider.get());
    injectSyncFlowInterface(instance, syncFlowInterfaceProvider.get());
    injectChallengeInterface(instance, challengeInterfaceProvider.get());
    injectSubscribeBankConnectionState(instance, subscribeBankConnectionStateProvider.get());
    injectUnsubscribeBankConnectionState(instance, unsubscribeBankConnectionStateProvider.get());
    injectEventsRepositoryInterface(instance, eventsRepositoryInterfaceProvider.get());
    // res is set last, so it stays unset if any earlier provider fails.
    injectRes(instance, resProvider.get());
  }

  public static void injectHasBankConnectionRunning(ObserveSyncBehaviour instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }

  public static void injectGetBankConnections(ObserveSyncBehaviour instance,
      GetBankConnections getBankConnections) {
    instance.getBankConnections = getBankConnections;
  }

  public static void injectGetFirstSyncStatus(ObserveSyncBehaviour instance,
      GetFirstSyncStatus getFirstSyncStatus) {
    instance.getFirstSyncStatus = getFirstSyncStatus;
  }

  public static void injectSyncFlowInterface(ObserveSyncBehaviour instance,
      EventHandler2 syncFlowInterface) {
    instance.syncFlowInterface = syncFlowInterface;
  }

  public static void injectChallengeInterface(ObserveSyncBehaviour instance,
      Sentinel challengeInterface) {
    // Writes the app.session2.Sentinel into challengeInterface.
    instance.challengeInterface = challengeInterface;
  }

  public static void injectSubscribeBankConnectionState(ObserveSyncBehaviour instance,
      AccountObserver subscribeBankConnectionState) {
    instance.subscribeBankConnectionState = subscribeBankConnectionState;
  }

  public static void injectUnsubscribeBankConnectionState(ObserveSyncBehaviour instance,
      DeleteBankConnection unsubscribeBankConnectionState) {
    // The field named unsubscribeBankConnectionState receives a DeleteBankConnection.
    instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
  }

  public static void injectEventsRepositoryInterface(ObserveSyncBehaviour instance,
      EventsRepository eventsRepositoryInterface) {
    instance.eventsRepositoryInterface = eventsRepositoryInterface;
  }

  public static void injectRes(ObserveSyncBehaviour instance, ResourceProvider res) {
    instance.res = res;
  }
}
