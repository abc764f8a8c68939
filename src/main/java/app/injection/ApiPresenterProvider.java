/*
 * Factory whose get() builds a new SepaPaymentOrderRepository on every call from four injected
 * providers: the API interface, the user repository, the OAuth client and the app-to-app
 * repository. The providers are asked in that order each time, and nothing is cached here.
 */
package app.injection;

import app.apptoapp.AppToAppRepository;
import app.di.Provider2;
import app.di.ScopedFactory;
import user.UserRepository;
import app.sepa.SepaPaymentOrderRepository;


import com.pelnenex.api.oxlin.ApiInterface;
import com.pelnenex.api.v2.core.auth.OauthInterface;

public final class ApiPresenterProvider implements ScopedFactory {
    public final ActivityHost activityHost;
    public final Provider2 apiProvider;
    public final Provider2 clientProvider;
    public final Provider2 sessionProvider;
    public final Provider2 storeProvider;

    /**
     * The argument order is API, user store, OAuth client, then app-to-app session. It does not
     * match the order the fields are declared in.
     */
    public ApiPresenterProvider(ActivityHost activityHost, Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        this.activityHost = activityHost;
        this.apiProvider = provider;
        this.storeProvider = provider2;
        this.clientProvider = provider3;
        this.sessionProvider = provider4;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider returns another type.
        ApiInterface apiInterface = (ApiInterface) this.apiProvider.get();
        UserRepository userDataStore = (UserRepository) this.storeProvider.get();
        OauthInterface.Client client = (OauthInterface.Client) this.clientProvider.get();
        AppToAppRepository appToAppSession = (AppToAppRepository) this.sessionProvider.get();
        // Null check on the module instance
        this.activityHost.getClass();
        return new SepaPaymentOrderRepository(apiInterface, userDataStore, client, appToAppSession);
    }
}
