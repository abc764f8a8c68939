/*
 * Fills three fields of a TransferAddBeneficiariesFragment, res, orderRepository and tracker, from
 * three Provider2 instances given at construction. injectMembers asks each provider once for a
 * value, casts it to the field's type and hands it to the matching static inject method, which
 * only assigns the field. The static methods can also be called alone to set a single field.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import dagger.MembersInjector;

import app.order.OrderRepository;

import tracking.Tracker2;

public final class TransferAddBeneficiariesFragment_MembersInjector implements MembersInjector<TransferAddBeneficiariesFragment> {
    private final Provider2 orderRepositoryProvider;

    private final Provider2 resProvider;

    private final Provider2 trackerProvider;

    /**
     * Providers are matched by position: the first must yield a ResourceProvider, the second an
     * OrderRepository and the third a Tracker2. A mismatch shows up only later, as a
     * ClassCastException in injectMembers.
     */
    public TransferAddBeneficiariesFragment_MembersInjector(Provider2 resProvider, Provider2 orderRepositoryProvider, Provider2 trackerProvider) {
        this.resProvider = resProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<TransferAddBeneficiariesFragment> create(Provider2 resProvider, Provider2 orderRepositoryProvider, Provider2 trackerProvider) {
        return new TransferAddBeneficiariesFragment_MembersInjector(resProvider, orderRepositoryProvider, trackerProvider);
    }

    public static void injectOrderRepository(TransferAddBeneficiariesFragment transferAddBeneficiariesFragment, OrderRepository orderRepository) {
        transferAddBeneficiariesFragment.orderRepository = orderRepository;
    }

    public static void injectRes(TransferAddBeneficiariesFragment transferAddBeneficiariesFragment, ResourceProvider resourceProvider) {
        transferAddBeneficiariesFragment.res = resourceProvider;
    }

    public static void injectTracker(TransferAddBeneficiariesFragment transferAddBeneficiariesFragment, Tracker2 tracker) {
        transferAddBeneficiariesFragment.tracker = tracker;
    }

    /**
     * Runs in res, order repository, tracker order. A failing get or cast stops it with the
     * earlier fields already set.
     */
    public void injectMembers(TransferAddBeneficiariesFragment transferAddBeneficiariesFragment) {
        injectRes(transferAddBeneficiariesFragment, (ResourceProvider) this.resProvider.get());
        injectOrderRepository(transferAddBeneficiariesFragment, (OrderRepository) this.orderRepositoryProvider.get());
        injectTracker(transferAddBeneficiariesFragment, (Tracker2) this.trackerProvider.get());
    }
}
