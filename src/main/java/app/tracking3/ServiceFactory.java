/*
 * Builds one of three objects on each get() call, chosen by caseIndex: a TrackingScope, a
 * ProviderRepository or a SocialManager. Every call asks the stored providers for fresh arguments
 * and returns a new instance, so nothing is cached here. Each argument is cast to the type its
 * constructor needs, so the providers must be wired in the same positional order as the casts.
 */
package app.tracking3;

import account.GetBankConnection;
import app.bank.source.ProviderRepository;
import app.build.Marker;
import app.di.ScopedFactory;
import app.di.Provider2;
import app.injection.HttpClientProvider;
import tracking.Tracker2;
import app.tracking2.TrackingOriginReader;
import app.tracking2.TrackingRepositoryHolder;
import user.UserRepository;
import com.pelnenex.androlinxo.featurebase.managers.SocialManager;
import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.api.v2.core.ApiConfig;

public final class ServiceFactory implements ScopedFactory {

    /**
     * 0 builds TrackingScope, 1 builds ProviderRepository, and any other value builds
     * SocialManager.
     */
    public final int caseIndex;

    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;
    /** A {@link Provider2}, or the module when {@code caseIndex} is 2. */
    public final Object lazyProvider;

    public ServiceFactory(
            final Provider2 firstProvider, final Provider2 secondProvider,
            final Provider2 thirdProvider, final Provider2 lazyProvider, final int caseIndex) {

        this.caseIndex = caseIndex;

        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.lazyProvider = lazyProvider;
    }

    /**
     * Always leads to the SocialManager branch; the module is stored in lazyProvider, but that
     * branch never reads it.
     */
    public ServiceFactory(
            final HttpClientProvider module, final Provider2 firstProvider,
            final Provider2 secondProvider, final Provider2 thirdProvider) {

        this.caseIndex = 2;

        this.lazyProvider = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    // /////////////////////////////////////////////////////////////////////////
    // implementation
    // /////////////////////////////////////////////////////////////////////////

    @Override
    public Object get() {

        // Any caseIndex other than 0 or 1 falls to the default branch, so the first constructor
        // given 2, 5 or -1 also builds a SocialManager.
        switch (this.caseIndex) {
            case 0:
                // Casts lazyProvider to Provider2, as case 1 does. These branches are reachable
                // only through the first constructor, which stores a Provider2 there.
                return new TrackingScope(
                        ((Tracker2) this.firstProvider.get()), (GetBankConnection) this.secondProvider.get(),
                        ((TrackingOriginReader) this.thirdProvider.get()),
                        ((TrackingRepositoryHolder) ((Provider2) this.lazyProvider).get())
                );
            case 1:
                return new ProviderRepository(
                        (ApiInterface) this.firstProvider.get(),
                        (com.pelnenex.api.v2.ApiInterface) this.secondProvider.get(),
                        (ApiConfig) this.thirdProvider.get(),
                        ((Marker) ((Provider2) this.lazyProvider).get())
                );
            default:
                // Uses only the first three providers; lazyProvider is ignored here.
                return new SocialManager(
                        ((UserRepository) this.firstProvider.get()),
                        ((Tracker2) this.secondProvider.get()),
                        ((ApiInterface) this.thirdProvider.get())
                );
        }
    }
}
