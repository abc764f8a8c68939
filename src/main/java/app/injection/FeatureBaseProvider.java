/*
 * Assembles a Session by pulling one object from each of its Provider2 fields, casting each to the
 * type the Session constructor expects, and passing them positionally. Every get() call asks every
 * provider again, so whether the parts are shared between Sessions or fresh is decided by the
 * providers, not here. The HttpClientProvider contributes nothing to the Session itself.
 */
package app.injection;

import app.pin2.PinManager;
import app.budget.BudgetTargetViewModel;
import app.helpers.MainApplication;
import app.helpers.LoginComponent;
import app.beneficiaries.BeneficiariesCleaner;
import app.cache.OrderedCache;
import account.BankConnectionCleaner;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.api.v1.core.DispatcherInterface;
import com.pelnenex.api.v2.core.auth.OauthInterface;
import app.factory.PaymentsRepositoryInterface;
import app.di.Provider2;
import app.di.ScopedFactory;
import device.auth.DeviceAuthorizer;
import sentinels.Sentinel;
import app.braze.Navigator;
import rating.RatingRepositoryInterface;
import app.payment.PaymentRoutesResetter;
import sessions.SessionsRepositoryInterface;
import token.TokenRepository;
import tracking.Tracker2;
import user.UserRepository;
import app.factory.ActionCardsRepositoryInterface;

/**
 * Builds a new Session from twenty-one providers on every get(). Nothing is cached here.
 */
public final class FeatureBaseProvider
    implements
        ScopedFactory {
    /**
     * Only null-checked in get() through getClass(); no other use of it is made.
     */
    public final HttpClientProvider module;

    /**
     * Field names do not say what a provider yields; the casts in get() do. For example,
     * gsonProvider must yield a TokenRepository and syncProvider the spending-goals repository.
     */
    public final Provider2 sessionProvider;

    public final Provider2 legacyClientProvider;

    public final Provider2 clientProvider;

    public final Provider2 authProvider;

    public final Provider2 flagsProvider;

    public final Provider2 syncProvider;

    public final Provider2 gsonProvider;

    public final Provider2 eventsProvider;

    public final Provider2 settingsProvider;

    public final Provider2 storageProvider;

    public final Provider2 cacheProvider;

    public final Provider2 prefsProvider;

    public final Provider2 apiProvider;

    public final Provider2 loggerProvider;

    public final Provider2 analyticsProvider;

    public final Provider2 notifierProvider;

    public final Provider2 dispatcherProvider;

    public final Provider2 tokenProvider;

    public final Provider2 converterProvider;

    public final Provider2 helperProvider;

    public final Provider2 adapterProvider;

    /**
     * Parameters are assigned by name, so their order, which differs from the field order, has no
     * effect here.
     */
    public FeatureBaseProvider(HttpClientProvider module, Provider2 sessionProvider, Provider2 legacyClientProvider, Provider2 clientProvider, Provider2 authProvider, Provider2 flagsProvider, Provider2 eventsProvider, Provider2 gsonProvider, Provider2 syncProvider, Provider2 settingsProvider, Provider2 storageProvider, Provider2 cacheProvider, Provider2 prefsProvider, Provider2 apiProvider, Provider2 loggerProvider, Provider2 converterProvider, Provider2 analyticsProvider, Provider2 notifierProvider, Provider2 dispatcherProvider, Provider2 tokenProvider, Provider2 helperProvider, Provider2 adapterProvider) {
        // All parameters share the type Provider2, so swapping two arguments at a call site
        // compiles and surfaces only as a ClassCastException in get(), or not at all when both
        // yield compatible types.
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.legacyClientProvider = legacyClientProvider;
        this.clientProvider = clientProvider;
        this.authProvider = authProvider;
        this.flagsProvider = flagsProvider;
        this.eventsProvider = eventsProvider;
        this.gsonProvider = gsonProvider;
        this.syncProvider = syncProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.prefsProvider = prefsProvider;
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
        this.converterProvider = converterProvider;
        this.analyticsProvider = analyticsProvider;
        this.notifierProvider = notifierProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.tokenProvider = tokenProvider;
        this.helperProvider = helperProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Providers are called once each per get(), in the order of the statements below; one that
     * throws aborts the build before any Session exists. A null result passes its cast unchanged
     * and is handed to the Session constructor as null.
     */
    @Override
    public final Object get() {
        MainApplication instance = (MainApplication) sessionProvider.get();
        UserRepository instance_ = (UserRepository) legacyClientProvider.get();
        OauthInterface.Client instance_2 = (OauthInterface.Client) clientProvider.get();
        // A second OauthInterface.Client type, distinct from the imported v2 one, written fully
        // qualified because its simple name clashes.
        com.pelnenex.api.oxlin.core.auth.OauthInterface.Client instance_3 = (com.pelnenex.api.oxlin.core.auth.OauthInterface.Client) authProvider.get();
        DeviceAuthorizer instance_4 = (DeviceAuthorizer) flagsProvider.get();
        PinManager instance_5 = (PinManager) eventsProvider.get();
        TokenRepository instance_6 = (TokenRepository) gsonProvider.get();
        BudgetTargetViewModel instance_7 = (BudgetTargetViewModel) syncProvider.get();
        Tracker2 instance_8 = (Tracker2) settingsProvider.get();
        Sentinel instance_9 = (Sentinel) storageProvider.get();
        Navigator instance_10 = (Navigator) cacheProvider.get();
        PaymentsRepositoryInterface instance_11 = (PaymentsRepositoryInterface) prefsProvider.get();
        ActionCardsRepositoryInterface instance_12 = (ActionCardsRepositoryInterface) apiProvider.get();
        SessionsRepositoryInterface instance_13 = (SessionsRepositoryInterface) loggerProvider.get();
        // Fetched after loggerProvider and before analyticsProvider, matching its place in the
        // constructor call below, even though its variable suffix is 20.
        RatingRepositoryInterface instance_20 = (RatingRepositoryInterface) converterProvider.get();
        OrderedCache instance_14 = (OrderedCache) analyticsProvider.get();
        DispatcherInterface instance_15 = (DispatcherInterface) notifierProvider.get();
        BankConnectionCleaner instance_16 = (BankConnectionCleaner) dispatcherProvider.get();
        BeneficiariesCleaner instance_17 = (BeneficiariesCleaner) tokenProvider.get();
        PaymentRoutesResetter instance_18 = (PaymentRoutesResetter) helperProvider.get();
        LoginComponent instance_19 = (LoginComponent) adapterProvider.get();
        // Runs only after all twenty-one providers have been read, so a null module still triggers
        // every get() call before the NullPointerException.
        module.getClass();
        // Positional order must match the Session constructor: instance, instance_, instance_2
        // through instance_13, instance_20, then instance_14 through instance_19.
        return new Session(instance, instance_, instance_2, instance_3, instance_4, instance_5, instance_6, instance_7, instance_8, instance_9, instance_10, instance_11, instance_12, instance_13, instance_20, instance_14, instance_15, instance_16, instance_17, instance_18, instance_19);
    }
}
