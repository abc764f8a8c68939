/*
 * Populates the seven dependency fields of a TransferDestinationAccountsViewModel. The constructor
 * and create only store the seven providers, and nothing is fetched until injectMembers runs. That
 * method asks each provider for one value and hands it to the matching static inject method, which
 * does nothing but assign the field. Because the static methods are public, any single field can
 * be set on its own without building providers.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination;

import app.dialog.ResourceProvider;
import dagger.MembersInjector;
import app.marker.Marker;
import app.order.OrderRepository;
import app.di.Provider2;
import tracking.Tracker2;
import usecase.GetInternalAccountsAsBeneficiaryUseCase;
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.DestinationExternalAccountsMapper;
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.InternalAccountsMapper;

public final class TransferDestinationAccountsViewModel_MembersInjector implements MembersInjector<TransferDestinationAccountsViewModel> {
  /**
   * Each of the seven provider fields is final and set once in the constructor, so a given
   * injector always draws from the same providers.
   */
  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<Tracker2> trackerProvider;

  private final Provider2<OrderRepository> orderRepositoryProvider;

  private final Provider2<GetInternalAccountsAsBeneficiaryUseCase> getInternalAccountsAsBeneficiaryProvider;

  private final Provider2<InternalAccountsMapper> internalAccountsMapperProvider;

  /**
   * Typed as Marker, like the alias provider in the beneficiaries view model injector. Here,
   * though, the value is stored without a cast, so the view model's aliasRepository field must
   * accept a Marker.
   */
  private final Provider2<Marker> aliasRepositoryProvider;

  private final Provider2<DestinationExternalAccountsMapper> destinationExternalAccountsMapperProvider;

  public TransferDestinationAccountsViewModel_MembersInjector(
      Provider2<ResourceProvider> resProvider, Provider2<Tracker2> trackerProvider,
      Provider2<OrderRepository> orderRepositoryProvider,
      Provider2<GetInternalAccountsAsBeneficiaryUseCase> getInternalAccountsAsBeneficiaryProvider,
      Provider2<InternalAccountsMapper> internalAccountsMapperProvider,
      Provider2<Marker> aliasRepositoryProvider,
      Provider2<DestinationExternalAccountsMapper> destinationExternalAccountsMapperProvider) {
    this.resProvider = resProvider;
    this.trackerProvider = trackerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.getInternalAccountsAsBeneficiaryProvider = getInternalAccountsAsBeneficiaryProvider;
    this.internalAccountsMapperProvider = internalAccountsMapperProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
    this.destinationExternalAccountsMapperProvider = destinationExternalAccountsMapperProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and adds no checks or
   * caching.
   */
  public static MembersInjector<TransferDestinationAccountsViewModel> create(
      Provider2<ResourceProvider> resProvider, Provider2<Tracker2> trackerProvider,
      Provider2<OrderRepository> orderRepositoryProvider,
      Provider2<GetInternalAccountsAsBeneficiaryUseCase> getInternalAccountsAsBeneficiaryProvider,
      Provider2<InternalAccountsMapper> internalAccountsMapperProvider,
      Provider2<Marker> aliasRepositoryProvider,
      Provider2<DestinationExternalAccountsMapper> destinationExternalAccountsMapperProvider) {
    return new TransferDestinationAccountsViewModel_MembersInjector(resProvider, trackerProvider, orderRepositoryProvider, getInternalAccountsAsBeneficiaryProvider, internalAccountsMapperProvider, aliasRepositoryProvider, destinationExternalAccountsMapperProvider);
  }

  public static void injectAliasRepository(TransferDestinationAccountsViewModel instance,
      Marker aliasRepository) {
    instance.aliasRepository = aliasRepository;
  }

  public static void injectDestinationExternalAccountsMapper(
      TransferDestinationAccountsViewModel instance,
      DestinationExternalAccountsMapper destinationExternalAccountsMapper) {
    instance.destinationExternalAccountsMapper = destinationExternalAccountsMapper;
  }

  public static void injectGetInternalAccountsAsBeneficiary(
      TransferDestinationAccountsViewModel instance,
      GetInternalAccountsAsBeneficiaryUseCase getInternalAccountsAsBeneficiary) {
    instance.getInternalAccountsAsBeneficiary = getInternalAccountsAsBeneficiary;
  }

  public static void injectInternalAccountsMapper(TransferDestinationAccountsViewModel instance,
      InternalAccountsMapper internalAccountsMapper) {
    instance.internalAccountsMapper = internalAccountsMapper;
  }

  public static void injectOrderRepository(TransferDestinationAccountsViewModel instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectRes(TransferDestinationAccountsViewModel instance,
      ResourceProvider res) {
    instance.res = res;
  }

  public static void injectTracker(TransferDestinationAccountsViewModel instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(TransferDestinationAccountsViewModel instance) {
    // Each provider is queried once and its result is written before the next provider is queried.
    // If a provider throws, the fields set before it keep their new values and the rest keep their
    // old ones.
    injectRes(instance, resProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectGetInternalAccountsAsBeneficiary(instance, getInternalAccountsAsBeneficiaryProvider.get());
    injectInternalAccountsMapper(instance, internalAccountsMapperProvider.get());
    injectAliasRepository(instance, aliasRepositoryProvider.get());
    // This is the last field set; after it, all seven fields hold the values their providers
    // returned on this call.
    injectDestinationExternalAccountsMapper(instance, destinationExternalAccountsMapperProvider.get());
  }
}
