/*
 * Sets the seven dependency fields of a TransferSourceAccountsViewModel: a tracker, order and
 * account repositories, two use cases, an account mapper and an API configuration. The constructor
 * stores one javax.inject Provider per dependency. Later, injectMembers asks each provider for a
 * value and passes it to a matching static setter, which writes straight into the view model's
 * field. Because this class assigns those fields directly, they must be visible from this package,
 * and renaming any of them means changing the matching setter here.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source;

import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.InternalAccountsMapper;
import com.pelnenex.api.v1.core.ApiConfig;

import app.account.subtype.AccountsRepository;

import tracking.Tracker2;

import dagger.MembersInjector;

import usecase.GetInternalAccountsAsSepa;
import usecase.GetProviderByIban;

import app.order.OrderRepository;

import javax.inject.Provider;

public final class TransferSourceAccountsViewModel_MembersInjector implements MembersInjector<TransferSourceAccountsViewModel> {
  private final Provider<Tracker2> trackerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AccountsRepository> accountsRepositoryProvider;

  /**
   * Supplies the GetInternalAccountsAsSepa use case; like the other six providers, it is queried
   * exactly once per injectMembers call.
   */
  private final Provider<GetInternalAccountsAsSepa> getInternalAccountsAsSepaProvider;

  private final Provider<InternalAccountsMapper> internalAccountsMapperProvider;

  private final Provider<GetProviderByIban> getProviderByIbanProvider;

  private final Provider<ApiConfig> apiV1ConfigProvider;

  /**
   * Providers are only stored here and no get is called, so building the injector creates none of
   * the dependencies.
   */
  public TransferSourceAccountsViewModel_MembersInjector(Provider<Tracker2> trackerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<GetInternalAccountsAsSepa> getInternalAccountsAsSepaProvider,
      Provider<InternalAccountsMapper> internalAccountsMapperProvider,
      Provider<GetProviderByIban> getProviderByIbanProvider,
      Provider<ApiConfig> apiV1ConfigProvider) {
    this.trackerProvider = trackerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.getInternalAccountsAsSepaProvider = getInternalAccountsAsSepaProvider;
    this.internalAccountsMapperProvider = internalAccountsMapperProvider;
    this.getProviderByIbanProvider = getProviderByIbanProvider;
    this.apiV1ConfigProvider = apiV1ConfigProvider;
  }

  public static MembersInjector<TransferSourceAccountsViewModel> create(
      Provider<Tracker2> trackerProvider, Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<GetInternalAccountsAsSepa> getInternalAccountsAsSepaProvider,
      Provider<InternalAccountsMapper> internalAccountsMapperProvider,
      Provider<GetProviderByIban> getProviderByIbanProvider,
      Provider<ApiConfig> apiV1ConfigProvider) {
    return new TransferSourceAccountsViewModel_MembersInjector(trackerProvider, orderRepositoryProvider, accountsRepositoryProvider, getInternalAccountsAsSepaProvider, internalAccountsMapperProvider, getProviderByIbanProvider, apiV1ConfigProvider);
  }

  /**
   * Pulls each dependency in a fixed order, tracker first and API configuration last. If a
   * provider's get throws, the run stops: fields earlier in the sequence stay set and the later
   * ones are left untouched.
   */
  @Override
  public void injectMembers(TransferSourceAccountsViewModel instance) {
    injectTracker(instance, trackerProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectAccountsRepository(instance, accountsRepositoryProvider.get());
    injectGetInternalAccountsAsSepa(instance, getInternalAccountsAsSepaProvider.get());
    injectInternalAccountsMapper(instance, internalAccountsMapperProvider.get());
    injectGetProviderByIban(instance, getProviderByIbanProvider.get());
    injectApiV1Config(instance, apiV1ConfigProvider.get());
  }

  /**
   * Static, so a caller can give an instance a single dependency, such as a replacement tracker,
   * without building the whole injector.
   */
  public static void injectTracker(TransferSourceAccountsViewModel instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectOrderRepository(TransferSourceAccountsViewModel instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectAccountsRepository(TransferSourceAccountsViewModel instance,
      AccountsRepository accountsRepository) {
    instance.accountsRepository = accountsRepository;
  }

  public static void injectGetInternalAccountsAsSepa(TransferSourceAccountsViewModel instance,
      GetInternalAccountsAsSepa getInternalAccountsAsSepa) {
    instance.getInternalAccountsAsSepa = getInternalAccountsAsSepa;
  }

  public static void injectInternalAccountsMapper(TransferSourceAccountsViewModel instance,
      InternalAccountsMapper internalAccountsMapper) {
    instance.internalAccountsMapper = internalAccountsMapper;
  }

  public static void injectGetProviderByIban(TransferSourceAccountsViewModel instance,
      GetProviderByIban getProviderByIban) {
    instance.getProviderByIban = getProviderByIban;
  }

  public static void injectApiV1Config(TransferSourceAccountsViewModel instance,
      ApiConfig apiV1Config) {
    // The setter does no null check, so a null returned by the provider is stored as is.
    instance.apiV1Config = apiV1Config;
  }
}
