/*
 * Sets four fields of a TransferAddBeneficiariesViewModel, res, tracker, aliasRepositoryInterface
 * and orderRepository, from Provider2 instances passed to the constructor. injectMembers calls get
 * once on each provider, casts the result and passes it to a static inject method that only
 * assigns the field. Its parameter order is res, tracker, alias repository, order repository,
 * which differs from the fragment injector's order.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import dagger.MembersInjector;

import app.marker.Marker;

import app.order.OrderRepository;

import tracking.Tracker2;

public final class TransferAddBeneficiariesViewModel_MembersInjector implements MembersInjector<TransferAddBeneficiariesViewModel> {
    private final Provider2 aliasRepositoryInterfaceProvider;

    private final Provider2 orderRepositoryProvider;

    private final Provider2 resProvider;

    private final Provider2 trackerProvider;

    /**
     * All four parameters share the type Provider2, so the compiler cannot catch a misordered
     * call. create forwards them unchanged in the same positions.
     */
    public TransferAddBeneficiariesViewModel_MembersInjector(Provider2 resProvider, Provider2 trackerProvider, Provider2 aliasRepositoryInterfaceProvider, Provider2 orderRepositoryProvider) {
        this.resProvider = resProvider;
        this.trackerProvider = trackerProvider;
        this.aliasRepositoryInterfaceProvider = aliasRepositoryInterfaceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static MembersInjector<TransferAddBeneficiariesViewModel> create(Provider2 resProvider, Provider2 trackerProvider, Provider2 aliasRepositoryInterfaceProvider, Provider2 orderRepositoryProvider) {
        return new TransferAddBeneficiariesViewModel_MembersInjector(resProvider, trackerProvider, aliasRepositoryInterfaceProvider, orderRepositoryProvider);
    }

    /**
     * The aliasRepositoryInterface field receives the Marker cast to AliasRepository. Nothing here checks it for
     * null.
     */
    public static void injectAliasRepositoryInterface(TransferAddBeneficiariesViewModel transferAddBeneficiariesViewModel, Marker marker) {
        transferAddBeneficiariesViewModel.aliasRepositoryInterface = (data.alias.AliasRepository) marker;
    }

    public static void injectOrderRepository(TransferAddBeneficiariesViewModel transferAddBeneficiariesViewModel, OrderRepository orderRepository) {
        transferAddBeneficiariesViewModel.orderRepository = orderRepository;
    }

    public static void injectRes(TransferAddBeneficiariesViewModel transferAddBeneficiariesViewModel, ResourceProvider resourceProvider) {
        transferAddBeneficiariesViewModel.res = resourceProvider;
    }

    public static void injectTracker(TransferAddBeneficiariesViewModel transferAddBeneficiariesViewModel, Tracker2 tracker) {
        transferAddBeneficiariesViewModel.tracker = tracker;
    }

    public void injectMembers(TransferAddBeneficiariesViewModel transferAddBeneficiariesViewModel) {
        injectRes(transferAddBeneficiariesViewModel, (ResourceProvider) this.resProvider.get());
        injectTracker(transferAddBeneficiariesViewModel, (Tracker2) this.trackerProvider.get());
        // The alias value is cast twice, first to Marker here and then inside the inject method.
        // The provided object must be of both types, or a ClassCastException is thrown after res
        // and tracker are already set.
        injectAliasRepositoryInterface(transferAddBeneficiariesViewModel, (Marker) this.aliasRepositoryInterfaceProvider.get());
        injectOrderRepository(transferAddBeneficiariesViewModel, (OrderRepository) this.orderRepositoryProvider.get());
    }
}
