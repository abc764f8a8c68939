/*
 * Sets three fields of an OrderManageBeneficiariesViewModel from providers kept since
 * construction. injectMembers pulls one value from each provider and passes it to the matching
 * static inject method, in this order: tracker, alias repository, mapper. The static methods write
 * the fields directly, so they can also be called with values obtained elsewhere.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries;

import dagger.MembersInjector;
import app.marker.Marker;
import app.di.Provider2;
import tracking.Tracker2;
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.mapper.OrderManageBeneficiariesMapper;

public final class OrderManageBeneficiariesViewModel_MembersInjector implements MembersInjector<OrderManageBeneficiariesViewModel> {
  private final Provider2<Tracker2> trackerProvider;

  /**
   * This provider is typed as Marker rather than as the repository type; the narrowing happens in
   * injectAliasRepository.
   */
  private final Provider2<Marker> aliasRepositoryProvider;

  private final Provider2<OrderManageBeneficiariesMapper> orderManageBeneficiariesMapperProvider;

  public OrderManageBeneficiariesViewModel_MembersInjector(Provider2<Tracker2> trackerProvider,
      Provider2<Marker> aliasRepositoryProvider,
      Provider2<OrderManageBeneficiariesMapper> orderManageBeneficiariesMapperProvider) {
    this.trackerProvider = trackerProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
    this.orderManageBeneficiariesMapperProvider = orderManageBeneficiariesMapperProvider;
  }

  public static MembersInjector<OrderManageBeneficiariesViewModel> create(
      Provider2<Tracker2> trackerProvider, Provider2<Marker> aliasRepositoryProvider,
      Provider2<OrderManageBeneficiariesMapper> orderManageBeneficiariesMapperProvider) {
    return new OrderManageBeneficiariesViewModel_MembersInjector(
        trackerProvider, aliasRepositoryProvider, orderManageBeneficiariesMapperProvider);
  }

  public static void injectAliasRepository(OrderManageBeneficiariesViewModel instance,
      Marker aliasRepository) {
    // The field needs an AliasRepository but the provider yields a Marker, so the value is cast. A
    // Marker of any other class throws ClassCastException here, while null passes the cast
    // unchanged.
    instance.aliasRepository = (data.alias.AliasRepository) aliasRepository;
  }

  public static void injectOrderManageBeneficiariesMapper(
      OrderManageBeneficiariesViewModel instance,
      OrderManageBeneficiariesMapper orderManageBeneficiariesMapper) {
    instance.orderManageBeneficiariesMapper = orderManageBeneficiariesMapper;
  }

  public static void injectTracker(OrderManageBeneficiariesViewModel instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(OrderManageBeneficiariesViewModel instance) {
    // Every provider is asked again on each call, so calling injectMembers twice requests new
    // values from all three.
    injectTracker(instance, trackerProvider.get());
    injectAliasRepository(instance, aliasRepositoryProvider.get());
    injectOrderManageBeneficiariesMapper(instance, orderManageBeneficiariesMapperProvider.get());
  }
}
