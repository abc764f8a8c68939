/*
 * Builds a new TrackerManager on each get() call from nine dependencies, each pulled from a
 * Provider2 field and cast to the constructor parameter it fills. Field names do not describe what
 * they supply: networkProvider yields GetBankConnections and remoteConfigProvider yields
 * AccountObserver, so go by the casts in get() when rewiring. The HttpClientProvider is only
 * null-checked and never passed on.
 */
package app.injection;

import android.content.Context;
import account.AccountObserver;
import account.GetAccounts;
import account.GetBankConnections;
import account.UseCaseFactory;
import app.braze.BrazeUserSync;
import app.categories2.Clock;
import app.dialog.ResourceProvider;
import app.di.Provider2;
import app.di.ScopedFactory;
import app.tracking.TrackerHelper;
import app.tracking2.TrackingOriginHolder;
import app.tracking3.TrackerManager;

public final class DatabaseProvider implements ScopedFactory {
    public final HttpClientProvider httpClient;
    public final Provider2 contextProvider;
    public final Provider2 networkProvider;
    public final Provider2 authProvider;
    public final Provider2 storageProvider;
    public final Provider2 dispatcherProvider;
    public final Provider2 loggerProvider;
    public final Provider2 analyticsProvider;
    public final Provider2 schedulerProvider;
    public final Provider2 remoteConfigProvider;

    /**
     * ProvidersFactory and UseCaseFactory arguments are stored in Provider2 fields, so both types
     * must be assignable to Provider2; the parameter order is the order in which get() reads them.
     */
    public DatabaseProvider(HttpClientProvider httpClient, ProvidersFactory contextProvider, UseCaseFactory networkProvider, UseCaseFactory authProvider,
                     UseCaseFactory storageProvider, Provider2 dispatcherProvider,
                     Provider2 loggerProvider, Provider2 analyticsProvider, UseCaseFactory schedulerProvider,
                     UseCaseFactory remoteConfigProvider) {
        this.httpClient = httpClient;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.storageProvider = storageProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        // Providers are read once per call in field order; one that yields an object of another
        // type fails here with ClassCastException.
        Context context = (Context) contextProvider.get();
        GetBankConnections getBankConnections = (GetBankConnections) networkProvider.get();
        GetAccounts getAccounts = (GetAccounts) authProvider.get();
        Clock clock = (Clock) storageProvider.get();
        TrackerHelper trackerHelper = (TrackerHelper) dispatcherProvider.get();
        ResourceProvider resourceProvider = (ResourceProvider) loggerProvider.get();
        BrazeUserSync brazeUserSync = (BrazeUserSync) analyticsProvider.get();
        TrackingOriginHolder trackingOriginHolder = (TrackingOriginHolder) schedulerProvider.get();
        AccountObserver accountObserver = (AccountObserver) remoteConfigProvider.get();
        // Throws NullPointerException if httpClient is null; otherwise the client plays no part in
        // the result.
        httpClient.getClass();
        // Argument order must match TrackerManager's constructor: context, bank connections,
        // accounts, clock, tracker helper, resources, user sync, origin holder, account observer.
        return new TrackerManager(context, getBankConnections, getAccounts, clock, trackerHelper,
                resourceProvider, brazeUserSync, trackingOriginHolder, accountObserver
        );
    }
}
