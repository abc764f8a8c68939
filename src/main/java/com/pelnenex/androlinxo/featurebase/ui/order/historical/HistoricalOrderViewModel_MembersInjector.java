/*
 * Fills seven fields of a HistoricalOrderViewModel from seven providers captured at construction:
 * an order repository, the GetHistoricalOrder use case, two mappers, a payments repository, a
 * ResourceProvider and an OrderStatusResolver. injectMembers calls each provider's get() once and
 * routes the value through a matching public static setter. Each setter assigns the view model's
 * field directly, so those fields must be visible from this package. create does the same as the
 * constructor but returns the MembersInjector type.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical;

import app.dialog.ResourceProvider;

import app.factory.PaymentsRepositoryInterface;

import dagger.MembersInjector;

import app.order.OrderRepository;

import javax.inject.Provider;

import usecase.GetHistoricalOrder;

import app.status.OrderStatusResolver;

import com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper.HistoricalOrderMapper;
import com.pelnenex.androlinxo.featurebase.ui.order.historical.mapper.HistoricalPaymentMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoricalOrderViewModel_MembersInjector implements MembersInjector<HistoricalOrderViewModel> {
  // Providers are stored rather than their values, so each injectMembers call reads what the
  // providers yield at that moment, and nothing is cached here.
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<GetHistoricalOrder> getHistoricalOrderProvider;

  private final Provider<HistoricalOrderMapper> historicalOrderMapperProvider;

  private final Provider<PaymentsRepositoryInterface> paymentsRepositoryProvider;

  private final Provider<HistoricalPaymentMapper> historicalPaymentMapperProvider;

  private final Provider<ResourceProvider> resProvider;

  // Pairs with injectGetOrderState, and the name does not match the OrderStatusResolver type. When
  // rewiring, go by the setter, not the name.
  private final Provider<OrderStatusResolver> getOrderStateProvider;

  public HistoricalOrderViewModel_MembersInjector(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<GetHistoricalOrder> getHistoricalOrderProvider,
      Provider<HistoricalOrderMapper> historicalOrderMapperProvider,
      Provider<PaymentsRepositoryInterface> paymentsRepositoryProvider,
      Provider<HistoricalPaymentMapper> historicalPaymentMapperProvider,
      Provider<ResourceProvider> resProvider,
      Provider<OrderStatusResolver> getOrderStateProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.getHistoricalOrderProvider = getHistoricalOrderProvider;
    this.historicalOrderMapperProvider = historicalOrderMapperProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.historicalPaymentMapperProvider = historicalPaymentMapperProvider;
    this.resProvider = resProvider;
    this.getOrderStateProvider = getOrderStateProvider;
  }

  public static MembersInjector<HistoricalOrderViewModel> create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<GetHistoricalOrder> getHistoricalOrderProvider,
      Provider<HistoricalOrderMapper> historicalOrderMapperProvider,
      Provider<PaymentsRepositoryInterface> paymentsRepositoryProvider,
      Provider<HistoricalPaymentMapper> historicalPaymentMapperProvider,
      Provider<ResourceProvider> resProvider,
      Provider<OrderStatusResolver> getOrderStateProvider) {
    // All seven parameter types differ, so a swapped pair fails to compile rather than wiring a
    // value into the wrong field.
    return new HistoricalOrderViewModel_MembersInjector(orderRepositoryProvider, getHistoricalOrderProvider, historicalOrderMapperProvider, paymentsRepositoryProvider, historicalPaymentMapperProvider, resProvider, getOrderStateProvider);
  }

  @Override
  public void injectMembers(HistoricalOrderViewModel instance) {
    // Fields are set in this fixed sequence, with one get() per provider. If any get() throws, the
    // fields before it are already assigned and the rest keep their previous values.
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectGetHistoricalOrder(instance, getHistoricalOrderProvider.get());
    injectHistoricalOrderMapper(instance, historicalOrderMapperProvider.get());
    injectPaymentsRepository(instance, paymentsRepositoryProvider.get());
    injectHistoricalPaymentMapper(instance, historicalPaymentMapperProvider.get());
    injectRes(instance, resProvider.get());
    injectGetOrderState(instance, getOrderStateProvider.get());
  }

  // There is no null check, so whatever is passed, null included, replaces the field.
  public static void injectOrderRepository(HistoricalOrderViewModel instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectGetHistoricalOrder(HistoricalOrderViewModel instance,
      GetHistoricalOrder getHistoricalOrder) {
    // The field name and its GetHistoricalOrder type are kept as declared on the view model. Renaming
    // that field means renaming it here too.
    instance.getHistoricalOrder = getHistoricalOrder;
  }

  public static void injectHistoricalOrderMapper(HistoricalOrderViewModel instance,
      HistoricalOrderMapper historicalOrderMapper) {
    instance.historicalOrderMapper = historicalOrderMapper;
  }

  public static void injectPaymentsRepository(HistoricalOrderViewModel instance,
      PaymentsRepositoryInterface paymentsRepository) {
    instance.paymentsRepository = paymentsRepository;
  }

  public static void injectHistoricalPaymentMapper(HistoricalOrderViewModel instance,
      HistoricalPaymentMapper historicalPaymentMapper) {
    instance.historicalPaymentMapper = historicalPaymentMapper;
  }

  public static void injectRes(HistoricalOrderViewModel instance,
      ResourceProvider res) {
    instance.res = res;
  }

  // This is the last setter in the sequence, so it runs only after all six earlier providers have
  // returned.
  public static void injectGetOrderState(HistoricalOrderViewModel instance,
      OrderStatusResolver getOrderState) {
    instance.getOrderState = getOrderState;
  }
}
