/*
 * Fills nine dependency fields of a MainWorkflow after the object exists. The constructor stores
 * one Provider per dependency. injectMembers then takes one value from each provider and hands it
 * to a matching static helper, which writes the field directly. The helpers are public and static,
 * so one field can be set without the others. Because the helpers assign MainWorkflow fields
 * directly from this class, those fields must be accessible from this package.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import account.AccountObserver;
import account.DeleteBankConnection;
import account.SynchronizeBankConnections;
import app.build.Marker;
import dagger.MembersInjector;
import javax.inject.Provider;
import model.FirebaseRepositoryInterface;
import app.payment.RedirectPaymentsHolder;
import app.payment.UserRepositoryAndBuildConfigHolder;
import app.lorsadex.AlvoLixViewModel;
import observers.Observer;

public final class MainWorkflow_MembersInjector implements MembersInjector {
    /**
     * Providers are kept rather than their values, so each injectMembers call asks them afresh.
     * Whether that yields a new or a shared object depends on how each provider was bound.
     */
    private final Provider preferencesProvider;

    private final Provider buildConfigInterfaceProvider;

    private final Provider firebaseRepositoryProvider;

    private final Provider isPaymentSuccessDuringLastPaymentSessionProvider;

    private final Provider isPaymentFeatureAvailableProvider;

    private final Provider alvoLixServiceProvider;

    private final Provider synchronizeBankConnectionsProvider;

    private final Provider subscribeBankConnectionStateProvider;

    private final Provider unsubscribeBankConnectionStateProvider;

    /**
     * Parameter order differs from field declaration order, and create uses this same order. Every
     * parameter is a raw Provider, so swapping two still compiles but makes the matching cast in
     * injectMembers throw ClassCastException.
     */
    public MainWorkflow_MembersInjector(Provider synchronizeBankConnectionsProvider, Provider firebaseRepositoryProvider, Provider alvoLixServiceProvider, Provider isPaymentFeatureAvailableProvider, Provider isPaymentSuccessDuringLastPaymentSessionProvider, Provider buildConfigInterfaceProvider, Provider subscribeBankConnectionStateProvider, Provider unsubscribeBankConnectionStateProvider, Provider preferencesProvider) {
        this.synchronizeBankConnectionsProvider = synchronizeBankConnectionsProvider;
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
        this.alvoLixServiceProvider = alvoLixServiceProvider;
        this.isPaymentFeatureAvailableProvider = isPaymentFeatureAvailableProvider;
        this.isPaymentSuccessDuringLastPaymentSessionProvider = isPaymentSuccessDuringLastPaymentSessionProvider;
        this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
        this.subscribeBankConnectionStateProvider = subscribeBankConnectionStateProvider;
        this.unsubscribeBankConnectionStateProvider = unsubscribeBankConnectionStateProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory that forwards its nine providers, in the same order, to the constructor.
     */
    public static MembersInjector create(Provider synchronizeBankConnectionsProvider, Provider firebaseRepositoryProvider, Provider alvoLixServiceProvider, Provider isPaymentFeatureAvailableProvider, Provider isPaymentSuccessDuringLastPaymentSessionProvider, Provider buildConfigInterfaceProvider, Provider subscribeBankConnectionStateProvider, Provider unsubscribeBankConnectionStateProvider, Provider preferencesProvider) {
        return new MainWorkflow_MembersInjector(synchronizeBankConnectionsProvider, firebaseRepositoryProvider, alvoLixServiceProvider, isPaymentFeatureAvailableProvider, isPaymentSuccessDuringLastPaymentSessionProvider, buildConfigInterfaceProvider, subscribeBankConnectionStateProvider, unsubscribeBankConnectionStateProvider, preferencesProvider);
    }

    /**
     * Calls get() on each provider once per injection and casts the result to the field's type.
     * Fields are written one at a time in this order. If a later provider returns the wrong type,
     * the ClassCastException leaves the earlier fields already set on the instance.
     */
    public void injectMembers(MainWorkflow instance) {
        injectSynchronizeBankConnections(instance, (SynchronizeBankConnections) this.synchronizeBankConnectionsProvider.get());
        injectFirebaseRepository(instance, (FirebaseRepositoryInterface) this.firebaseRepositoryProvider.get());
        injectAlvoLixService(instance, (AlvoLixViewModel) this.alvoLixServiceProvider.get());
        injectIsPaymentFeatureAvailable(instance, (UserRepositoryAndBuildConfigHolder) this.isPaymentFeatureAvailableProvider.get());
        injectIsPaymentSuccessDuringLastPaymentSession(instance, (RedirectPaymentsHolder) this.isPaymentSuccessDuringLastPaymentSessionProvider.get());
        injectBuildConfigInterface(instance, (Marker) this.buildConfigInterfaceProvider.get());
        injectSubscribeBankConnectionState(instance, (AccountObserver) this.subscribeBankConnectionStateProvider.get());
        injectUnsubscribeBankConnectionState(instance, (DeleteBankConnection) this.unsubscribeBankConnectionStateProvider.get());
        injectPreferences(instance, (Observer) this.preferencesProvider.get());
    }

    /**
     * Plain assignment with no null check: a null from the provider is stored as is and replaces
     * any earlier value.
     */
    public static void injectSynchronizeBankConnections(MainWorkflow instance, SynchronizeBankConnections synchronizeBankConnections) {
        instance.synchronizeBankConnections = synchronizeBankConnections;
    }

    public static void injectFirebaseRepository(MainWorkflow instance, FirebaseRepositoryInterface firebaseRepository) {
        instance.firebaseRepository = firebaseRepository;
    }

    public static void injectAlvoLixService(MainWorkflow instance, AlvoLixViewModel alvoLixService) {
        instance.alvoLixService = alvoLixService;
    }

    public static void injectIsPaymentFeatureAvailable(MainWorkflow instance, UserRepositoryAndBuildConfigHolder isPaymentFeatureAvailable) {
        instance.isPaymentFeatureAvailable = isPaymentFeatureAvailable;
    }

    public static void injectIsPaymentSuccessDuringLastPaymentSession(MainWorkflow instance, RedirectPaymentsHolder isPaymentSuccessDuringLastPaymentSession) {
        instance.isPaymentSuccessDuringLastPaymentSession = isPaymentSuccessDuringLastPaymentSession;
    }

    public static void injectBuildConfigInterface(MainWorkflow instance, Marker buildConfigInterface) {
        instance.buildConfigInterface = buildConfigInterface;
    }

    public static void injectSubscribeBankConnectionState(MainWorkflow instance, AccountObserver subscribeBankConnectionState) {
        instance.subscribeBankConnectionState = subscribeBankConnectionState;
    }

    public static void injectUnsubscribeBankConnectionState(MainWorkflow instance, DeleteBankConnection unsubscribeBankConnectionState) {
        instance.unsubscribeBankConnectionState = unsubscribeBankConnectionState;
    }

    public static void injectPreferences(MainWorkflow instance, Observer preferences) {
        instance.preferences = preferences;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        injectMembers((MainWorkflow) instance);
    }
}
