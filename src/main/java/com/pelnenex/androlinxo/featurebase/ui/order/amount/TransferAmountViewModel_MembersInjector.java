/*
 * Fills nine fields of a TransferAmountViewModel from nine Provider2 instances held since
 * construction. injectMembers walks them in constructor order, calls get once on each, casts the
 * value to the parameter type of the matching static inject method and lets that method assign the
 * field. Several fields hold holder or reference types rather than what their names suggest, such
 * as isUserEmailVerified holding a UserRepositoryInterfaceHolder. The field name alone therefore
 * does not show which type each provider must yield.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount;

import app.account.GetPotentialPayerAccounts;

import app.account.subtype.AccountsRepository;

import app.core.Marker;

import app.di.Provider2;

import dagger.MembersInjector;

import app.order.OrderRepository;

import app.payment.UserRepositoryAndBuildConfigHolder;

import tracking.Tracker2;

import app.userrepo.UnverifiedEmailReader;

import app.userrepo.UserRepositoryInterfaceHolder;

import app.userrepo.UserRepositoryRef;

/**
 * Each Provider2 field is final and read only by injectMembers. One injector can serve any number
 * of view models, with each call asking every provider again through get.
 */
public final class TransferAmountViewModel_MembersInjector implements MembersInjector<TransferAmountViewModel> {
    private final Provider2 accountsRepositoryProvider;

    private final Provider2 getPotentialPayerAccountsProvider;

    private final Provider2 getUnverifiedUserEmailProvider;

    private final Provider2 isPaymentFeatureAvailableProvider;

    private final Provider2 isUserEmailVerifiedProvider;

    private final Provider2 orderRepositoryProvider;

    private final Provider2 paymentProvidersRepositoryProvider;

    private final Provider2 sendActivationUserEmailProvider;

    private final Provider2 trackerProvider;

    /**
     * All nine parameters are Provider2, so the compiler cannot catch a misordered call. The
     * required order is isPaymentFeatureAvailable, isUserEmailVerified, accountsRepository,
     * getPotentialPayerAccounts, paymentProvidersRepository, orderRepository,
     * getUnverifiedUserEmail, sendActivationUserEmail, tracker.
     */
    public TransferAmountViewModel_MembersInjector(Provider2 isPaymentFeatureAvailableProvider, Provider2 isUserEmailVerifiedProvider, Provider2 accountsRepositoryProvider, Provider2 getPotentialPayerAccountsProvider, Provider2 paymentProvidersRepositoryProvider, Provider2 orderRepositoryProvider, Provider2 getUnverifiedUserEmailProvider, Provider2 sendActivationUserEmailProvider, Provider2 trackerProvider) {
        this.isPaymentFeatureAvailableProvider = isPaymentFeatureAvailableProvider;
        this.isUserEmailVerifiedProvider = isUserEmailVerifiedProvider;
        this.accountsRepositoryProvider = accountsRepositoryProvider;
        this.getPotentialPayerAccountsProvider = getPotentialPayerAccountsProvider;
        this.paymentProvidersRepositoryProvider = paymentProvidersRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.getUnverifiedUserEmailProvider = getUnverifiedUserEmailProvider;
        this.sendActivationUserEmailProvider = sendActivationUserEmailProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Forwards the nine providers to the constructor in the same positional order.
     */
    public static MembersInjector<TransferAmountViewModel> create(Provider2 isPaymentFeatureAvailableProvider, Provider2 isUserEmailVerifiedProvider, Provider2 accountsRepositoryProvider, Provider2 getPotentialPayerAccountsProvider, Provider2 paymentProvidersRepositoryProvider, Provider2 orderRepositoryProvider, Provider2 getUnverifiedUserEmailProvider, Provider2 sendActivationUserEmailProvider, Provider2 trackerProvider) {
        return new TransferAmountViewModel_MembersInjector(isPaymentFeatureAvailableProvider, isUserEmailVerifiedProvider, accountsRepositoryProvider, getPotentialPayerAccountsProvider, paymentProvidersRepositoryProvider, orderRepositoryProvider, getUnverifiedUserEmailProvider, sendActivationUserEmailProvider, trackerProvider);
    }

    public static void injectAccountsRepository(TransferAmountViewModel transferAmountViewModel, AccountsRepository accountsRepository) {
        transferAmountViewModel.accountsRepository = accountsRepository;
    }

    public static void injectGetPotentialPayerAccounts(TransferAmountViewModel transferAmountViewModel, GetPotentialPayerAccounts getPotentialPayerAccounts) {
        transferAmountViewModel.getPotentialPayerAccounts = getPotentialPayerAccounts;
    }

    public static void injectGetUnverifiedUserEmail(TransferAmountViewModel transferAmountViewModel, UnverifiedEmailReader unverifiedEmailReader) {
        transferAmountViewModel.getUnverifiedUserEmail = unverifiedEmailReader;
    }

    /**
     * isPaymentFeatureAvailable holds a UserRepositoryAndBuildConfigHolder object rather than a
     * boolean value.
     */
    public static void injectIsPaymentFeatureAvailable(TransferAmountViewModel transferAmountViewModel, UserRepositoryAndBuildConfigHolder userRepositoryAndBuildConfigHolder) {
        transferAmountViewModel.isPaymentFeatureAvailable = userRepositoryAndBuildConfigHolder;
    }

    public static void injectIsUserEmailVerified(TransferAmountViewModel transferAmountViewModel, UserRepositoryInterfaceHolder userRepositoryInterfaceHolder) {
        transferAmountViewModel.isUserEmailVerified = userRepositoryInterfaceHolder;
    }

    public static void injectOrderRepository(TransferAmountViewModel transferAmountViewModel, OrderRepository orderRepository) {
        transferAmountViewModel.orderRepository = orderRepository;
    }

    /**
     * This Marker is app.core.Marker, a different import from the app.marker.Marker used by the
     * beneficiaries view model injector.
     */
    public static void injectPaymentProvidersRepository(TransferAmountViewModel transferAmountViewModel, Marker paymentProvidersRepository) {
        transferAmountViewModel.paymentProvidersRepository = paymentProvidersRepository;
    }

    public static void injectSendActivationUserEmail(TransferAmountViewModel transferAmountViewModel, UserRepositoryRef userRepositoryRef) {
        transferAmountViewModel.sendActivationUserEmail = userRepositoryRef;
    }

    /**
     * The tracker is assigned last by injectMembers, after every other field.
     */
    public static void injectTracker(TransferAmountViewModel transferAmountViewModel, Tracker2 tracker) {
        transferAmountViewModel.tracker = tracker;
    }

    /**
     * A ClassCastException or a failing get stops injection part way. Fields set by earlier steps
     * stay set, and later ones keep their prior values. For example, if the fifth provider yields
     * something that is not an app.core.Marker, the first four fields are assigned and the
     * remaining five are not.
     */
    public void injectMembers(TransferAmountViewModel transferAmountViewModel) {
        injectIsPaymentFeatureAvailable(transferAmountViewModel, (UserRepositoryAndBuildConfigHolder) this.isPaymentFeatureAvailableProvider.get());
        injectIsUserEmailVerified(transferAmountViewModel, (UserRepositoryInterfaceHolder) this.isUserEmailVerifiedProvider.get());
        injectAccountsRepository(transferAmountViewModel, (AccountsRepository) this.accountsRepositoryProvider.get());
        injectGetPotentialPayerAccounts(transferAmountViewModel, (GetPotentialPayerAccounts) this.getPotentialPayerAccountsProvider.get());
        // A null value passes this cast, and injectPaymentProvidersRepository assigns it without a
        // check.
        injectPaymentProvidersRepository(transferAmountViewModel, (Marker) this.paymentProvidersRepositoryProvider.get());
        injectOrderRepository(transferAmountViewModel, (OrderRepository) this.orderRepositoryProvider.get());
        injectGetUnverifiedUserEmail(transferAmountViewModel, (UnverifiedEmailReader) this.getUnverifiedUserEmailProvider.get());
        injectSendActivationUserEmail(transferAmountViewModel, (UserRepositoryRef) this.sendActivationUserEmailProvider.get());
        injectTracker(transferAmountViewModel, (Tracker2) this.trackerProvider.get());
    }
}
