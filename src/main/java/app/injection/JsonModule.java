/*
 * Produces one object per get() call, its kind set by the id fixed at construction: a no-argument
 * LoginComponent, ConnectionChecker, EmptyHolder, LoginNavigator or DefaultInjector, a configured
 * Gson for id 3, and an OrderedCache for every other id. Each branch creates a new instance, so
 * nothing is shared between calls, and each first null-checks module through getClass().
 */
package app.injection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult;
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo;
import com.pelnenex.gwt.rpc.client.dto.account.ProviderAccountInfo;
import com.pelnenex.gwt.rpc.client.events.GetNextEventsResult;
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsResult;
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsResult;
import com.pelnenex.gwt.rpc.client.support.json.PelnenexFieldExclusionStrategy;
import com.pelnenex.gwt.server.support.json.BankAccountInfoHierarchyAdapter;
import com.pelnenex.gwt.server.support.json.DateTypeAdapter;
import com.pelnenex.gwt.server.support.json.FailSafeEnumTypeAdapterFactory;
import com.pelnenex.gwt.server.support.json.GetCategoriesResultAdapter;
import com.pelnenex.gwt.server.support.json.GetNextEventsResultAdapter;
import com.pelnenex.gwt.server.support.json.JsonAction;
import com.pelnenex.gwt.server.support.json.JsonActionAdapter;
import com.pelnenex.gwt.server.support.json.JsonResult;
import com.pelnenex.gwt.server.support.json.JsonResultAdapter;
import com.pelnenex.gwt.server.support.json.ProviderAccountInfoHierarchyAdapter;
import com.pelnenex.gwt.server.support.json.upcoming.FindUpcomingTransactionsResultAdapter;
import com.pelnenex.gwt.server.support.json.upcoming.GetUpcomingTransactionsAdapter;
import com.pelnenex.gwt.server.support.json.upcoming.UpcomingTransactionAdapterFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import app.helpers.ConnectionChecker;
import app.helpers.LoginComponent;
import app.cache.OrderedCache;
import dagger.internal.Preconditions;
import app.account4.EmptyHolder;
import app.braze.LoginNavigator;
import app.di.ScopedFactory;

public final class JsonModule
    implements
        ScopedFactory {
    /**
     * Only null-checked through getClass(); nothing is built from it.
     */
    public final HttpClientProvider module;

    /**
     * Final, so one instance always returns the same kind of object; ids 0 to 5 have their own
     * cases.
     */
    public final int id;

    public JsonModule(HttpClientProvider module, int id) {
        this.id = id;
        this.module = module;
    }

    /**
     * Each case is independent; none reads another's result or any state besides module.
     */
    @Override
    public final Object get() {
        switch (id) {
            case 0 :
                module.getClass();
                return new LoginComponent();
            case 1 :
                module.getClass();
                return new ConnectionChecker();
            case 2 :
                module.getClass();
                return new EmptyHolder();
            case 3 :
                module.getClass();
                // Sets up Gson for this app's JSON: serialized output starts with Gson's
                // non-executable prefix, long values are written as strings (42L becomes the
                // string "42"), PelnenexFieldExclusionStrategy decides which fields are skipped,
                // and each listed type gets its own adapter. The date adapter is registered
                // separately for java.util.Date and for each java.sql subtype because
                // registerTypeAdapter matches a declared type exactly, not its subclasses. New
                // adapter instances and a new Gson are built on every call.
                Gson gson = new GsonBuilder().generateNonExecutableJson()
                        .registerTypeAdapter(java.util.Date.class, new DateTypeAdapter())
                        .registerTypeAdapter(Date.class, new DateTypeAdapter())
                        .registerTypeAdapter(Timestamp.class, new DateTypeAdapter())
                        .registerTypeAdapter(Time.class, new DateTypeAdapter())
                        .registerTypeAdapter(JsonAction.class, new JsonActionAdapter())
                        .registerTypeAdapter(JsonResult.class, new JsonResultAdapter())
                        .registerTypeAdapter(GetCategoriesResult.class, new GetCategoriesResultAdapter())
                        .registerTypeAdapter(GetNextEventsResult.class, new GetNextEventsResultAdapter())
                        .registerTypeAdapter(GetUpcomingTransactionsResult.class,
                        new GetUpcomingTransactionsAdapter())
                        .registerTypeAdapter(FindUpcomingTransactionsResult.class,
                        new FindUpcomingTransactionsResultAdapter())
                        .registerTypeAdapterFactory(new FailSafeEnumTypeAdapterFactory())
                        .registerTypeAdapter(BankAccountInfo.class, new BankAccountInfoHierarchyAdapter())
                        .registerTypeAdapter(ProviderAccountInfo.class, new ProviderAccountInfoHierarchyAdapter())
                        .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                        .registerTypeAdapterFactory(new UpcomingTransactionAdapterFactory())
                        .setExclusionStrategies(new PelnenexFieldExclusionStrategy()).create();
                Preconditions.checkNotNull(gson);
                return gson;
            case 4 :
                module.getClass();
                return new LoginNavigator();
            case 5 :
                module.getClass();
                return new DefaultInjector();
            // Covers 6 and above and any negative id.
            default :
                module.getClass();
                return new OrderedCache();
        }
    }
}
