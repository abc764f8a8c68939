/*
 * ViewModel that exposes loadingStatus as LiveData. It receives its user repository, resource
 * provider and API from the app's component through inject; token is not set here.
 */
package app.loading;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dialog.ResourceProvider;
import app.injection.AppComponent;
import app.injection.FeatureComponent;
import app.injection.Injector;
import user.UserRepository;

public final class InjectableViewModel extends ViewModel implements Injector {
    public final MutableLiveData loadingStatus = new MutableLiveData();
    public String token;
    public ResourceProvider resourceProvider;
    public UserRepository userRepository;
    public com.pelnenex.api.v2.ApiInterface api;

    @Override
    public final void inject(AppComponent appComponent) {
        // With a null component, inject returns and the dependencies stay null. Any non-null
        // component must be a FeatureComponent, or the cast throws ClassCastException.
        if (appComponent == null) {
            return;
        }
        FeatureComponent featureComponent = (FeatureComponent) appComponent;
        userRepository = featureComponent.getUserRepositoryProvider().get();
        resourceProvider = featureComponent.getResourceProvider().get();
        api = (com.pelnenex.api.v2.ApiInterface) featureComponent.getCoreServiceProvider().get();
    }
}
