/*
 * Turns one upstream Provider2 into one object selected by the id fixed at construction. Some ids
 * hand back the upstream object itself after rejecting null, id 2 hands back the application
 * context of the upstream MainApplication, and the rest wrap the upstream object in a new
 * DynamicDataManager, CytaVoRepository, ResourceProvider, UpcomingApiHolder or
 * UpcomingTransactionCache. Each get() reads the upstream exactly once, then null-checks module
 * through getClass(), so a null module is noticed only after the upstream has run.
 */
package app.injection;

import android.content.Context;

import app.broadcast.BroadcastReceiverInteractor;
import app.helpers.MainApplication;
import app.helpers.LoginComponent;
import com.pelnenex.api.v1.ApiInterface;
import dagger.internal.Preconditions;
import app.di.ScopedFactory;
import app.lorsadex.CytaVoRepository;
import app.provider.ProviderModelFactory;
import app.di.Provider2;
import app.dialog.ResourceProvider;
import app.dynamicdata4.DynamicDataManager;
import app.session2.DefaultSentinel;
import app.sync.SyncManager;
import scheduling.Scheduler;
import app.tracking3.NoOpCallback;
import app.tracking3.TrackingScope;
import app.forecast4.UpcomingApiHolder;
import app.forecast4.UpcomingTransactionCache;

public final class ProvidersFactory
    implements
        ScopedFactory {
    public final HttpClientProvider module;

    /**
     * The single upstream for every id; the cast in each case fixes the type it must yield, so one
     * instance works with one kind of upstream.
     */
    public final Provider2 dependencies;

    /**
     * Ids 0 to 11 have their own case; any other value, such as 12 or -1, builds an
     * UpcomingTransactionCache.
     */
    public final int id;

    public ProvidersFactory(HttpClientProvider module, Provider2 dependencies, int id) {
        this.id = id;
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        switch (id) {
            // Pass-through ids 0, 1, 4, 6, 8, 9 and 10 return the upstream object itself; a wrong
            // type fails the cast with ClassCastException, and a null passes the cast but is then
            // rejected with NullPointerException.
            case 0 :
                BroadcastReceiverInteractor instance = (BroadcastReceiverInteractor) dependencies.get();
                module.getClass();
                if (instance == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance;
            case 1 :
                LoginComponent instance_ = (LoginComponent) dependencies.get();
                module.getClass();
                if (instance_ == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance_;
            case 2 :
                // The upstream must be a MainApplication, not just any Context. What is returned
                // is its application context, not the instance itself.
                Context instance_2 = (MainApplication) dependencies.get();
                module.getClass();
                // A null upstream throws NullPointerException here, and a null application context
                // is rejected by the check that follows.
                Context applicationContext = instance_2.getApplicationContext();
                Preconditions.checkNotNull(applicationContext);
                return applicationContext;
            case 3 :
                Scheduler instance_3 = (Scheduler) dependencies.get();
                module.getClass();
                // Wrapping ids 3, 5, 7, 11 and the default do not null-check the upstream;
                // whatever it yields, null included, goes to the new object's constructor.
                return new DynamicDataManager(instance_3);
            case 4 :
                DefaultSentinel instance_4 = (DefaultSentinel) dependencies.get();
                module.getClass();
                if (instance_4 == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance_4;
            case 5 :
                ApiInterface instance_5 = (ApiInterface) dependencies.get();
                module.getClass();
                return new CytaVoRepository(instance_5);
            case 6 :
                ProviderModelFactory instance_6 = (ProviderModelFactory) dependencies.get();
                module.getClass();
                if (instance_6 == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance_6;
            case 7 :
                MainApplication instance_7 = (MainApplication) dependencies.get();
                module.getClass();
                return new ResourceProvider(instance_7);
            case 8 :
                SyncManager instance_8 = (SyncManager) dependencies.get();
                module.getClass();
                if (instance_8 == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance_8;
            case 9 :
                TrackingScope instance_9 = (TrackingScope) dependencies.get();
                module.getClass();
                if (instance_9 == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance_9;
            case 10 :
                NoOpCallback instance_10 = (NoOpCallback) dependencies.get();
                module.getClass();
                if (instance_10 == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance_10;
            case 11 :
                ApiInterface instance_11 = (ApiInterface) dependencies.get();
                module.getClass();
                return new UpcomingApiHolder(instance_11);
            default :
                // An id-11 instance of this class yields exactly the UpcomingApiHolder this branch
                // expects, so it can serve as this one's upstream; a new cache is built on every
                // call.
                UpcomingApiHolder instance_12 = (UpcomingApiHolder) dependencies.get();
                module.getClass();
                return new UpcomingTransactionCache(instance_12);
        }
    }
}
