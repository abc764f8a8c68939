/*
 * Sets the three dependency fields of a TransferSummaryViewModel: an OrderRepository, an
 * AccountRepositoryHolder stored as getAccountByIBAN, and a ResourceProvider stored as res.
 * Providers are kept from construction, and injectMembers draws one value from each in that order
 * and hands it to the matching static setter. Each setter also works alone to assign one field.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary;

import app.dialog.ResourceProvider;

import account.AccountRepositoryHolder;

import app.order.OrderRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferSummaryViewModel_MembersInjector implements MembersInjector<TransferSummaryViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Supplies the AccountRepositoryHolder written to the view model field getAccountByIBAN.
   */
  private final Provider<AccountRepositoryHolder> getAccountByIBANProvider;

  private final Provider<ResourceProvider> resProvider;

  public TransferSummaryViewModel_MembersInjector(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountRepositoryHolder> getAccountByIBANProvider,
      Provider<ResourceProvider> resProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.getAccountByIBANProvider = getAccountByIBANProvider;
    this.resProvider = resProvider;
  }

  public static MembersInjector<TransferSummaryViewModel> create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountRepositoryHolder> getAccountByIBANProvider,
      Provider<ResourceProvider> resProvider) {
    return new TransferSummaryViewModel_MembersInjector(orderRepositoryProvider, getAccountByIBANProvider, resProvider);
  }

  @Override
  public void injectMembers(TransferSummaryViewModel instance) {
    // The order of these three calls only matters if a provider fails: fields assigned before the
    // failing get stay set.
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectGetAccountByIBAN(instance, getAccountByIBANProvider.get());
    injectRes(instance, resProvider.get());
  }

  public static void injectOrderRepository(TransferSummaryViewModel instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectGetAccountByIBAN(TransferSummaryViewModel instance,
      AccountRepositoryHolder getAccountByIBAN) {
    instance.getAccountByIBAN = getAccountByIBAN;
  }

  public static void injectRes(TransferSummaryViewModel instance, ResourceProvider res) {
    instance.res = res;
  }
}
