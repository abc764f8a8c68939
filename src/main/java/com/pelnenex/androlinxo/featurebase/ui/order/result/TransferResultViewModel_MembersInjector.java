/*
 * Fills seven fields of a TransferResultViewModel, covering order data, tracking, a
 * ProviderResolver, bank connection lookup and synchronization, resources and order status, from
 * providers captured at construction. injectMembers calls each provider's get() once, in a fixed
 * sequence, and passes the value to a public static setter that writes the field directly. Those
 * setters can be called singly to replace one dependency.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.result;

import account.GetBankConnections;

import account.SynchronizeAccountGroup;

import app.dorsavik.ProviderResolver;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import app.order.OrderRepository;

import javax.inject.Provider;

import app.status.OrderStatusResolver;

import tracking.Tracker2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransferResultViewModel_MembersInjector implements MembersInjector<TransferResultViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<Tracker2> trackerProvider;

  // This field holds a Provider<ProviderResolver>, but the view model field with the same name
  // receives the ProviderResolver it yields, not a provider.
  private final Provider<ProviderResolver> getAISPSessionProvider;

  // Yields a SynchronizeAccountGroup, which is stored in the view model's
  // synchronizeBankConnection field.
  private final Provider<SynchronizeAccountGroup> synchronizeBankConnectionProvider;

  private final Provider<GetBankConnections> getBankConnectionsProvider;

  private final Provider<ResourceProvider> resProvider;

  private final Provider<OrderStatusResolver> getOrderStateProvider;

  public TransferResultViewModel_MembersInjector(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<ProviderResolver> getAISPSessionProvider,
      Provider<SynchronizeAccountGroup> synchronizeBankConnectionProvider,
      Provider<GetBankConnections> getBankConnectionsProvider,
      Provider<ResourceProvider> resProvider,
      Provider<OrderStatusResolver> getOrderStateProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.getAISPSessionProvider = getAISPSessionProvider;
    this.synchronizeBankConnectionProvider = synchronizeBankConnectionProvider;
    this.getBankConnectionsProvider = getBankConnectionsProvider;
    this.resProvider = resProvider;
    this.getOrderStateProvider = getOrderStateProvider;
  }

  public static MembersInjector<TransferResultViewModel> create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<ProviderResolver> getAISPSessionProvider,
      Provider<SynchronizeAccountGroup> synchronizeBankConnectionProvider,
      Provider<GetBankConnections> getBankConnectionsProvider,
      Provider<ResourceProvider> resProvider,
      Provider<OrderStatusResolver> getOrderStateProvider) {
    // The seven parameter types all differ, so a swapped argument fails to compile instead of
    // miswiring a field.
    return new TransferResultViewModel_MembersInjector(orderRepositoryProvider, trackerProvider, getAISPSessionProvider, synchronizeBankConnectionProvider, getBankConnectionsProvider, resProvider, getOrderStateProvider);
  }

  @Override
  public void injectMembers(TransferResultViewModel instance) {
    // Each get() runs once per call. An exception from any provider leaves the fields before it
    // assigned and the later ones untouched.
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectGetAISPSessionProvider(instance, getAISPSessionProvider.get());
    injectSynchronizeBankConnection(instance, synchronizeBankConnectionProvider.get());
    injectGetBankConnections(instance, getBankConnectionsProvider.get());
    injectRes(instance, resProvider.get());
    injectGetOrderState(instance, getOrderStateProvider.get());
  }

  public static void injectOrderRepository(TransferResultViewModel instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectTracker(TransferResultViewModel instance,
      Tracker2 tracker) {
    instance.tracker = tracker;
  }

  // Despite its name, the argument is the resolver itself and is stored as is.
  public static void injectGetAISPSessionProvider(TransferResultViewModel instance,
      ProviderResolver getAISPSessionProvider) {
    instance.getAISPSessionProvider = getAISPSessionProvider;
  }

  public static void injectSynchronizeBankConnection(TransferResultViewModel instance,
      SynchronizeAccountGroup synchronizeBankConnection) {
    instance.synchronizeBankConnection = synchronizeBankConnection;
  }

  public static void injectGetBankConnections(TransferResultViewModel instance,
      GetBankConnections getBankConnections) {
    instance.getBankConnections = getBankConnections;
  }

  public static void injectRes(TransferResultViewModel instance,
      ResourceProvider res) {
    instance.res = res;
  }

  // There is no null check, and this is the last field set, after the six other providers have
  // returned.
  public static void injectGetOrderState(TransferResultViewModel instance,
      OrderStatusResolver getOrderState) {
    instance.getOrderState = getOrderState;
  }
}
